/*
 * Entries keyed by ad unit id; a repeated id replaces the earlier entry, and getEntries returns
 * the live map.
 */
package ads.signals;

import java.util.HashMap;
import java.util.Map;

/**
 * The signal entries by ad unit id.
 */
public class SignalRegistry {

    private final Map<String, SignalEntry> entries = new HashMap<>();

    public void put(String adUnitId, SignalEntry entry) {
        entries.put(adUnitId, entry);
    }

    public Map<String, SignalEntry> getEntries() {
        return entries;
    }
}
