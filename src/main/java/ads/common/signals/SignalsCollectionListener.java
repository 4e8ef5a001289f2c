/*
 * Receives either the collected signals as one string or a failure message.
 */
package ads.common.signals;

public interface SignalsCollectionListener {

    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String errorMessage);
}
