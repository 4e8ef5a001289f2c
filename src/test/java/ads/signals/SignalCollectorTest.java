/*
 * Runs SignalCollector under Robolectric, with MobileAds.serverHasAds choosing success or failure,
 * and parses what the listener receives as a JSON object keyed by ad unit id.
 */
package ads.signals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ads.common.signals.SignalsCollectionListener;

import com.google.android.gms.ads.MobileAds;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignalCollectorTest {

    /**
     * Both callbacks append here; failure text isn't JSON, so the parse in collect would throw.
     */
    private final StringBuilder collected = new StringBuilder();

    private final SignalsCollectionListener listener = new SignalsCollectionListener() {
        @Override
        public void onSignalsCollected(String signals) {
            collected.append(signals);
        }

        @Override
        public void onSignalsCollectionFailed(String errorMessage) {
            collected.append("failed: ").append(errorMessage);
        }
    };

    private JSONObject collect(SignalRegistry registry, String[] interstitialIds, String[] rewardedIds) throws Exception {
        new SignalCollector(registry).collectSignals(RuntimeEnvironment.getApplication(), interstitialIds, rewardedIds, listener);
        // Nothing arrives synchronously; answers wait on queued main-looper work.
        assertEquals("", collected.toString());
        // Runs that queued work, delivering the combined result.
        shadowOf(Looper.getMainLooper()).idle();
        return new JSONObject(collected.toString());
    }

    @After
    public void noServerHasAds() {
        // Resets the static switch so each test starts with failing queries.
        MobileAds.serverHasAds = false;
    }

    @Test
    public void collectsOneSignalForEachIdOfBothFormats() throws Exception {
        MobileAds.serverHasAds = true;
        SignalRegistry registry = new SignalRegistry();
        JSONObject signals = collect(registry, new String[]{"inter-1", "inter-2"}, new String[]{"reward-1"});
        // Three ids give three keys, for example inter-1, inter-2 and reward-1; each value's
        // prefix shows which format it was generated for.
        assertEquals(3, signals.length());
        assertTrue(signals.getString("inter-1").startsWith("interstitial:"));
        assertTrue(signals.getString("inter-2").startsWith("interstitial:"));
        assertTrue(signals.getString("reward-1").startsWith("rewarded:"));
        // The caller's registry holds the same signal string as the reported JSON.
        assertEquals(signals.getString("reward-1"), registry.getEntries().get("reward-1").getSignal());
    }

    @Test
    public void failedIdMapsToNullAndNoIdsGiveEmptyString() throws Exception {
        JSONObject signals = collect(new SignalRegistry(), new String[]{"inter-1"}, new String[0]);
        assertEquals(1, signals.length());
        // The switch is off, so generation fails; the id still appears as a key, and its value is
        // JSON null.
        assertTrue(signals.isNull("inter-1"));

        // Empties the buffer for the no-id case.
        collected.setLength(0);
        new SignalCollector(new SignalRegistry()).collectSignals(RuntimeEnvironment.getApplication(), new String[0], new String[0], listener);
        assertEquals("", collected.toString());
    }
}
