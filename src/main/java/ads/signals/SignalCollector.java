/*
 * Gathers ad query signals for lists of interstitial and rewarded ad unit ids and reports them to
 * a listener as one JSON string. collectSignals calls enter on a DispatchGroup for each id and
 * starts one QueryInfo.generate per id, after registering a SignalEntry under that id. Each
 * AdLoadListener receives its entry and the group. SignalCollectTask is handed to notifyWhenDone,
 * reads every registry entry and chooses between success, an empty result and failure. The
 * registry and the signals map are static, so all instances share them.
 */
package ads.signals;

import android.content.Context;

import ads.common.DispatchGroup;
import ads.common.signals.ISignalCollector;
import ads.common.signals.SignalsCollectionListener;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignalCollector implements ISignalCollector {

    /**
     * Set through the constructor, so each new collector replaces the registry for every instance.
     */
    private static SignalRegistry registry;

    private static Map<String, String> signals;

    public SignalCollector(SignalRegistry registry) {
        this.registry = registry;
    }

    private void loadAd(Context context, String adUnitId, AdFormat adFormat, DispatchGroup signalLoadCallback) {

        AdRequest request = new AdRequest.Builder().build();

        SignalEntry entry = new SignalEntry(adUnitId);

        AdLoadListener adLoadListener = new AdLoadListener(entry, signalLoadCallback);

        // Registered before the query starts, so the entry is already in the registry when the
        // finishing task reads it.
        registry.put(adUnitId, entry);

        QueryInfo.generate(context, adFormat, request, adLoadListener);

    }

    @Override
    public void collectSignals(final Context context, final String[] interstitialIDs, final String[] rewardIDs, final SignalsCollectionListener signalsCollectedCallback){

        final DispatchGroup signalLoadCallback = new DispatchGroup();

        for (String interstitialID : interstitialIDs) {
            // enter is called before loadAd, ahead of any callback from that load.
            signalLoadCallback.enter();
            loadAd(context, interstitialID, AdFormat.INTERSTITIAL, signalLoadCallback);
        }

        for (String rewardID : rewardIDs) {
            signalLoadCallback.enter();
            loadAd(context, rewardID, AdFormat.REWARDED, signalLoadCallback);
        }

        signalLoadCallback.notifyWhenDone(new SignalCollectTask(signalsCollectedCallback));

    }

    private class SignalCollectTask implements Runnable {

        private SignalsCollectionListener callback;

        public SignalCollectTask(SignalsCollectionListener callback) {
            this.callback = callback;
        }

        @Override
        public void run() {

            String error = null;

            signals = new HashMap<>();

            for (Map.Entry<String, SignalEntry> entry: registry.getEntries().entrySet()) {

                SignalEntry signalEntry = entry.getValue();

                signals.put(signalEntry.getKey(), signalEntry.getSignal());

                // Keeps the last error met in iteration order, overwriting any earlier one.
                if (signalEntry.getError() != null) error = signalEntry.getError();

            }

            // Every registry entry adds a key, so a non-empty registry takes this branch even when
            // some entries carry an error.
            if (signals.size() > 0) {

                JSONObject jsonObject = new JSONObject(signals);

                callback.onSignalsCollected(jsonObject.toString());

            } else if (error == null) {

                callback.onSignalsCollected("");

            } else {

                callback.onSignalsCollectionFailed(error);

            }

        }

    }
}
