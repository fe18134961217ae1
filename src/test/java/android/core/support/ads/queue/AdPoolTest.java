/*
 * Tests how the pool chooses placements. It keeps pool_size items per priority, hands out the
 * heaviest weight first, and skips a placement after a failure or once it passes its load cap.
 * configure inits the ad manager, parses the placement JSON and sets it on the pool. preload calls
 * preloadType for one priority and idles the looper after each call, so each load finishes before
 * the next begins.
 */
package android.core.support.ads.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.core.support.ads.AdPoolConfig;
import android.core.support.ads.AdsManager;
import android.core.support.ads.base.AdItem;
import android.core.support.ads.reward.AdConfigParser;
import android.core.support.ads.store.AdStore;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdPoolTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AdPool pool = new AdPool();

    private AdPoolConfig configure(String json) {
        AdsManager.getInstance().init(context);
        AdsManager.getInstance().updateAdConfig("{}", "mediation");
        AdPoolConfig config = AdConfigParser.parse(context, json);
        pool.setConfig(config);
        return config;
    }

    private static String placement(int type, int priority, String id, int weight) {
        return "{\"type\":" + type + ",\"priority\":" + priority + ",\"id\":\"" + id + "\",\"weight\":" + weight + "}";
    }

    private void preload(int slot, int times) {
        for (int i = 0; i < times; i++) {
            pool.preloadType(slot);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsThroughTheNetworksKeepsPoolSizeAndHandsOutTheHeaviest() {
        configure("{\"pool_size\":2,\"placements\":[" + placement(3, 1, "light", 1) + ","
                + placement(2, 1, "middle", 5) + "," + placement(3, 1, "heavy", 9) + "]}");
        // Four preloads with pool_size 2 still leave only two items in the pool, heavy at weight 9
        // and middle at 5; light, at 1, is never handed out.
        preload(1, 4);

        // takeValid returns items by weight, 9 and then 5, and returns null once both have been
        // taken.
        assertEquals("heavy", pool.takeValid(1).getInfo().getPlacementId());
        assertEquals("middle", pool.takeValid(1).getInfo().getPlacementId());
        assertNull(pool.takeValid(1));
    }

    @Test
    public void skipsAPlacementAfterItsFailure() throws Exception {
        AdPoolConfig config = configure("{\"pool_size\":1,\"placements\":[" + placement(3, 1, "failing", 9) + ","
                + placement(3, 1, "steady", 1) + "," + placement(3, 2, "invalid", 1) + "]}");
        // Reflection reaches the pool's private store so the test can report a failure the way a
        // network would.
        Field field = AdPool.class.getDeclaredField("store");
        field.setAccessible(true);
        AdStore store = (AdStore) field.get(pool);
        preload(1, 1);
        AdItem failing = pool.takeFirst(1);

        // Once failing is reported with code 3, the refill picks steady. Taking steady a second
        // time after another idle shows that failing is not tried again.
        store.onAdFailed(failing, "3", 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("steady", pool.takeValid(1).getInfo().getPlacementId());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("steady", pool.takeValid(1).getInfo().getPlacementId());

        preload(2, 1);
        AdItem invalid = pool.takeFirst(2);
        // A failure with code 1 goes further: the placement is dropped from what getAdsByType(2)
        // returns, where 2 is the priority it was preloaded under.
        store.onAdFailed(invalid, "1", 1);
        assertFalse(config.getAdsByType(2).contains(invalid.getInfo()));
    }

    @Test
    public void skipsAPlacementPastItsLoadCap() {
        // max_loads_interstitial of 1 caps the priority 5 placements. Capped, at weight 9, is
        // handed out first, and every later refill falls to other.
        configure("{\"pool_size\":2,\"max_loads_interstitial\":1,\"placements\":[" + placement(3, 5, "capped", 9)
                + "," + placement(4, 5, "other", 1) + "]}");
        preload(5, 2);

        assertEquals("capped", pool.takeValid(5).getInfo().getPlacementId());
        assertEquals("other", pool.takeValid(5).getInfo().getPlacementId());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("other", pool.takeValid(5).getInfo().getPlacementId());
    }
}
