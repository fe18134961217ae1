package android.core.support.ads.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdItem;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.item.NativeAdItem;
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

    private AdItem load(int type, int priority, String placementId) {
        events.clear();
        items.clear();
        AdInfo info = new AdInfo(type, priority, placementId, 1);
        AdLoader<?> loader = AdLoaders.createLoader(context, info);
        loader.attach(recorder);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(info + " " + events, 1, items.size());
        assertSame(info, items.get(0).getInfo());
        return items.get(0);
    }

    @Test
    public void everyLoaderLoadsThroughItsNetwork() {
        for (int[] slot : SLOTS) {
            load(slot[0], slot[1], "placement");
            assertEquals("loaded", events.get(0));
        }
        assertNull(AdLoaders.createLoader(context, new AdInfo(6, 1, "placement", 1)));
        assertNull(AdLoaders.createLoader(context, new AdInfo(1, 1, "", 1)));
    }

    @Test
    public void shownFullScreenAdReportsShownThenClosed() {
        int[][] fullScreen = {{1, 5}, {2, 5}, {3, 5}, {4, 5}, {5, 6}};
        for (int[] slot : fullScreen) {
            AdItem item = load(slot[0], slot[1], "placement");
            events.clear();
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
            AdItem loaded = load(slot[0], slot[1], "placement");
            if (!(loaded instanceof NativeAdItem)) {
                continue;
            }
            NativeAdItem item = (NativeAdItem) loaded;
            item.bindView(container);
            item.show();
            assertEquals(1, container.getChildCount());
            item.destroy();
            assertEquals(0, container.getChildCount());
        }
        AdItem item = load(1, 4, "placement");
        ((NativeAdItem) item).bindView(container);
        item.show();
        assertEquals(List.of("loaded", "shown"), events);
    }

    @Test
    public void emptyPlacementFailsWithTheNetworksCode() {
        events.clear();
        new android.core.support.ads.loaders.Type1Priority5Loader(context, new AdInfo(1, 5, "", 1)).attach(recorder);
        new android.core.support.ads.loaders.Type3Priority1Loader(context, new AdInfo(3, 1, "", 1)).attach(recorder);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed No fill 1001", "failed 3 3"), events);
    }
}
