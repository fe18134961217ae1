/*
 * Robolectric tests of the shared ad manager's show paths: the splash wait, a rewarded ad, an
 * in-layout ad shown as a dialog, native rows in the guide list, and the ad grid's view types.
 * Each test first goes through start, which loads one placement from JSON and resets slots 1 to 6.
 * It then drives the main looper by hand, so callbacks arrive only when the test idles. A listener
 * records shown and closed events as strings, and the assertions compare them in order.
 */
package android.core.support.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.core.support.ads.base.AdItem;
import android.core.support.ads.store.NoOpAdListener;
import android.core.support.ads.view.AdGridAdapter;
import android.core.support.ads.view.NativeView;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telvatra.chat.VideoGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsManagerTest {

    /**
     * The manager is a singleton, so state from one test reaches the next. That is why start
     * re-inits it and resets every slot each time.
     */
    private final AdsManager ads = AdsManager.getInstance();
    private final List<String> events = new ArrayList<>();
    private final NoOpAdListener listener = new NoOpAdListener() {
        @Override
        public void onAdShown(AdItem item) {
            events.add("shown");
        }

        @Override
        public void onAdClosed(AdItem item) {
            // A null item marks a close with no ad shown, as when the wait times out. The distinct
            // string keeps that case apart from a real close.
            events.add(item == null ? "closed without ad" : "closed");
        }
    };

    private Activity start(String placement) {
        ads.init(RuntimeEnvironment.getApplication());
        // The placement text is spliced into a placements array, so an empty string gives a config
        // with no placements at all.
        ads.updateAdConfig("{\"placements\":[" + placement + "]}", "mediation");
        idle();
        // The reset runs after the new config, and the looper is idled on both sides so that work
        // posted by the config update finishes before the reset, and work posted by the reset
        // finishes before the test.
        for (int slot = 1; slot <= 6; slot++) {
            ads.resetAdSlot(slot);
        }
        idle();
        // A plain activity is enough to host both full-screen and dialog ads.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void waitForAdShowsTheInterstitialOnceReadyElseGoesOnAfterTheWait() {
        // A ready type 2 ad at priority 5 lets a single idle load, show and close it well before
        // the 5000 ms wait runs out.
        Activity activity = start("{\"type\":2,\"priority\":5,\"id\":\"splash\",\"weight\":1}");
        ads.waitForAd(activity, 5000, listener);
        idle();
        assertEquals(List.of("shown", "closed"), events);

        events.clear();
        // With an empty placement list there is nothing to show, so only the timeout can end the
        // wait.
        activity = start("");
        ads.waitForAd(activity, 5000, listener);
        // After 4 s of the 5000 ms wait, no event has arrived yet. Another 1.1 s brings the total
        // to 5100 ms, past the wait, so the listener gets a close with a null item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(List.of(), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(List.of("closed without ad"), events);
    }

    @Test
    public void rewardedAdShowsAndCloses() {
        Activity activity = start("{\"type\":5,\"priority\":6,\"id\":\"rewarded\",\"weight\":1}");
        ads.showRewardedAdWithListener(activity, listener);
        idle();
        assertEquals(List.of("shown", "closed"), events);
    }

    @Test
    public void inLayoutAdInTheInterstitialSlotShowsInADialog() {
        // A type 7 ad in slot 5 shows as a dialog. Shown arrives synchronously, with no idle
        // needed, while closed follows only after the dialog is dismissed and the looper idles.
        Activity activity = start("{\"type\":7,\"priority\":5,\"id\":\"native\",\"weight\":1}");
        ads.showAdWithListener(activity, listener);
        assertEquals(List.of("shown"), events);
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(List.of("shown", "closed"), events);
    }

    @Test
    public void guideListAdRowsAreFilledByNativeView() {
        start("{\"type\":3,\"priority\":1,\"id\":\"banner\",\"weight\":1}");
        VideoGuideActivity guide = Robolectric.buildActivity(VideoGuideActivity.class).setup()
                .windowFocusChanged(true).get();
        ViewGroup list = guide.findViewById(0x7f08018a);
        // One second of looper time after window focus lets the ad row fill; the row at index 1 is
        // expected to be a NativeView with content.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NativeView row = (NativeView) list.getChildAt(1);
        assertTrue(row.getChildCount() > 0);
    }

    @Test
    public void adGridKeepsTheInnerAdaptersViewTypes() {
        // The inner adapter reports view type 7 at position 0 and 8 otherwise, with two items. It
        // never builds holders because only getItemViewType is exercised.
        RecyclerView.Adapter<RecyclerView.ViewHolder> inner = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return position == 0 ? 7 : 8;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        // With one column, grid position 0 still reports inner type 7, and position 2 reports
        // inner item 1's type 8, so the grid's own row sits between them and the inner types pass
        // through unchanged.
        AdGridAdapter grid = new AdGridAdapter.Builder().setAdapter(inner).setColumnCount(1).build();
        assertEquals(7, grid.getItemViewType(0));
        assertEquals(8, grid.getItemViewType(2));
    }
}
