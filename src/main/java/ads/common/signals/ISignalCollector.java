package ads.common.signals;

import android.content.Context;

public interface ISignalCollector {

    void collectSignals(Context context, String[] adFormatIDs, String[] rewardIDs, SignalsCollectionListener signalsCollectedCallback);
}
