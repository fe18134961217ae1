/*
 * Checks each ad loader, one for every type and priority pair, by loading it the way the app does
 * and then driving the loaded item. load builds a fresh pool with a single placement, preloads its
 * priority twice with an idle after each call, and takes the first item. It then clears the
 * loading events and swaps in a recorder, so later assertions see only what show, bind, destroy or
 * a failure produce. The recorder keeps each event string and its item side by side.
 */
package android.core.support.ads.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.AdsManager;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdItem;
import android.core.support.ads.item.NativeAdItem;
import android.core.support.ads.reward.AdConfigParser;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoadersTest {

    /**
     * Each pair is a type then a priority. Type 6 appears nowhere because it has no loader, and
     * type 7 appears only at priority 5.
     */
    private static final int[][] SLOTS = {{1, 1}, {1, 2}, {1, 3}, {1, 4}, {1, 5}, {2, 1}, {2, 2}, {2, 3}, {2, 4},
            {2, 5}, {3, 1}, {3, 2}, {3, 3}, {3, 4}, {3, 5}, {4, 1}, {4, 2}, {4, 3}, {4, 4}, {4, 5}, {5, 1}, {5, 2},
            {5, 3}, {5, 4}, {5, 5}, {5, 6}, {7, 5}};

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final List<AdItem> items = new ArrayList<>();

    private final AdCallback recorder = new AdCallback() {
        public void onAdLoaded(AdItem item) {
            record("loaded", item);
        }

        public void onAdFailed(AdItem item, String name, int code) {
            record("failed " + name + " " + code, item);
        }

        public void onAdShown(AdItem item) {
            record("shown", item);
        }

        public void onAdClicked(AdItem item) {
            record("clicked", item);
        }

        public void onAdClosed(AdItem item) {
            record("closed", item);
        }
    };

    private void record(String event, AdItem item) {
        events.add(event);
        items.add(item);
    }

    /** Loads a placement as the app does: through a pool's requestLoad (twice: a capped placement skips its first). */
    private AdItem load(int type, int priority, String placementId) {
        AdsManager.getInstance().init(context);
        // An empty config with the mediation name inits the manager before any pool parses
        // placements.
        AdsManager.getInstance().updateAdConfig("{}", "mediation");
        shadowOf(Looper.getMainLooper()).idle();
        AdPool pool = new AdPool();
        pool.setConfig(AdConfigParser.parse(context, "{\"placements\":[{\"type\":" + type + ",\"priority\":"
                + priority + ",\"id\":\"" + placementId + "\",\"weight\":1}]}"));
        // Two rounds are needed because a capped placement skips its first load; an uncapped one
        // simply fills on the first round.
        for (int i = 0; i < 2; i++) {
            pool.preloadType(priority);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AdItem item = pool.takeFirst(priority);
        // The check by placement id proves the item came from the loader under test, and the
        // message names the type and priority pair that failed.
        assertEquals(type + "/" + priority, placementId, item.getInfo().getPlacementId());
        // Clearing here drops the loaded event, so the recorder sees only the item's later events.
        events.clear();
        item.setCallback(recorder);
        return item;
    }

    @Test
    public void everyLoaderLoadsThroughItsNetwork() {
        for (int[] slot : SLOTS) {
            load(slot[0], slot[1], "placement-" + slot[0] + "-" + slot[1]);
        }
        // createLoader returns null both for type 6 and for an empty placement id.
        assertNull(AdLoaders.createLoader(context, new AdInfo(6, 1, "placement", 1)));
        assertNull(AdLoaders.createLoader(context, new AdInfo(1, 1, "", 1)));
    }

    @Test
    public void shownFullScreenAdReportsShownThenClosed() {
        // These are the full-screen pairs: priority 5 for types 1 to 4, and priority 6 for type 5.
        // Each must report shown and then closed after one idle.
        int[][] fullScreen = {{1, 5}, {2, 5}, {3, 5}, {4, 5}, {5, 6}};
        for (int[] slot : fullScreen) {
            AdItem item = load(slot[0], slot[1], "full-" + slot[0] + "-" + slot[1]);
            item.show();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(slot[0] + "/" + slot[1], List.of("shown", "closed"), events);
        }
    }

    @Test
    public void inLayoutAdShowsInItsContainerAndReportsImpression() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        for (int[] slot : SLOTS) {
            AdItem loaded = load(slot[0], slot[1], "layout-" + slot[0] + "-" + slot[1]);
            // Only native items bind into a container, so the other loaders are skipped here.
            if (!(loaded instanceof NativeAdItem)) {
                continue;
            }
            NativeAdItem item = (NativeAdItem) loaded;
            item.bindView(container);
            item.show();
            // show adds exactly one child and destroy removes it again, so the same container
            // serves every pair.
            assertEquals(1, container.getChildCount());
            item.destroy();
            assertEquals(0, container.getChildCount());
        }
        // Type 1 at priority 4 loads as a native item, and its show reports a single shown event
        // with no close.
        AdItem item = load(1, 4, "impression");
        ((NativeAdItem) item).bindView(container);
        item.show();
        assertEquals(List.of("shown"), events);
    }

    @Test
    public void emptyPlacementFailsWithTheNetworksCode() {
        events.clear();
        // Loaders built directly with an empty placement id and attached to the recorder report
        // failure with their network's own name and code once the looper runs.
        new android.core.support.ads.loaders.Type1Priority5Loader(context, new AdInfo(1, 5, "", 1)).attach(recorder);
        new android.core.support.ads.loaders.Type3Priority1Loader(context, new AdInfo(3, 1, "", 1)).attach(recorder);
        shadowOf(Looper.getMainLooper()).idle();
        // The type 1 loader fails as No fill with code 1001 and the type 3 loader with name 3 and
        // code 3, in the order they were attached.
        assertEquals(List.of("failed No fill 1001", "failed 3 3"), events);
    }
}
