/*
 * Gathers signals for interstitial and rewarded ad unit ids, reporting through a callback.
 */
package ads.common.signals;

import android.content.Context;

public interface ISignalCollector {

    void collectSignals(Context context, String[] interstitialIDs, String[] rewardIDs, SignalsCollectionListener signalsCollectedCallback);
}
