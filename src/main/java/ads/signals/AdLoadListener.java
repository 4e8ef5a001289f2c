/*
 * Each instance serves one entry and one pending slot of a shared group; the entry is changed in
 * place, so whoever holds it, such as a registry, sees the result.
 */
package ads.signals;

import ads.common.DispatchGroup;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

/**
 * Answers one QueryInfo.generate call: keeps the query or the error in the entry, then leaves the
 * group.
 */
public class AdLoadListener extends QueryInfoGenerationCallback {

    private final SignalEntry entry;
    private final DispatchGroup group;

    public AdLoadListener(SignalEntry entry, DispatchGroup group) {
        this.entry = entry;
        this.group = group;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        entry.setSignal(queryInfo.getQuery());
        // Set before leaving: the last leave runs the group's completion right away, and that
        // completion must already see this entry's result.
        group.leave();
    }

    @Override
    public void onFailure(String errorMessage) {
        entry.setError(errorMessage);
        group.leave();
    }
}
