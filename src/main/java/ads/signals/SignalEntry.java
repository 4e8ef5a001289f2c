/*
 * Result slot for one ad unit id: the key is fixed, and signal and error stay null until a
 * generation callback fills one of them.
 */
package ads.signals;

/**
 * The signal generated for one ad unit id, or the error that stopped it.
 */
public class SignalEntry {

    private final String key;
    private String signal;
    private String error;

    public SignalEntry(String adUnitId) {
        this.key = adUnitId;
    }

    public String getKey() {
        return key;
    }

    public String getSignal() {
        return signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
