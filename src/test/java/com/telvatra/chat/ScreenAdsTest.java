/*
 * Tests that the app's screens show their ads and then move on. configure loads one placement of a
 * given type into a slot and preloads it. adsOpened counts ad_open events in the analytics log, so
 * each show raises the count by one. After each test the config is emptied and slots 1 to 6 are
 * reset, because the ad manager is shared between tests.
 */
package com.telvatra.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.core.support.ads.AdsManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreenAdsTest {

    private final AdsManager ads = AdsManager.getInstance();

    private void configure(int type, int slot) {
        ads.updateAdConfig("{\"placements\":[{\"type\":" + type + ",\"priority\":" + slot
                + ",\"id\":\"screen-ad\",\"weight\":1}]}", "mediation");
        // Two preload rounds, each followed by an idle, leave a ready ad in the slot before the
        // screen starts.
        for (int i = 0; i < 2; i++) {
            ads.preloadAds();
            idle(0);
        }
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The ads opened so far, as the interstitial reports them to the analytics. */
    private static long adsOpened() {
        return ShadowLog.getLogsForTag("Analytics").stream().filter(log -> log.msg.startsWith("event ad_open ")).count();
    }

    private static String nextScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @After
    public void dropReadyAds() {
        // An empty config string leaves nothing to load, so the reset slots stay empty for the
        // next test.
        ads.updateAdConfig("", "mediation");
        for (int slot = 1; slot <= 6; slot++) {
            ads.resetAdSlot(slot);
        }
    }

    @Test
    public void launcherSplashShowsItsAdThenGoesOnToMain() throws Exception {
        configure(2, 5);
        Context app = RuntimeEnvironment.getApplication();
        // The splash is found through the package's launch intent rather than by class, so the
        // test follows whichever activity the manifest marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // One second is enough because the ad is already ready; the splash then opens MainActivity
        // and finishes.
        idle(1);
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void settingsLiveAndFinishShowTheirAdsAndGoOn() {
        configure(3, 5);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        // Opening settings shows one ad and destroying it shows another, so configure refills the
        // slot between the two.
        assertEquals(1, adsOpened());
        configure(3, 5);
        settings.pause().stop().destroy();
        idle(0);
        assertEquals(2, adsOpened());

        configure(3, 5);
        LiveVideoChatActivity live = Robolectric.buildActivity(LiveVideoChatActivity.class).setup().get();
        live.findViewById(R.id.button).performClick();
        // The live screen's button waits 3 seconds, then shows the third ad and opens VideoPlay.
        idle(3);
        assertEquals(3, adsOpened());
        assertEquals(VideoPlay.class.getName(), nextScreen(live));

        configure(3, 5);
        VideoFinishActivity finish = Robolectric.buildActivity(VideoFinishActivity.class).setup().get();
        // The finish screen's close button appears after its 5 second countdown. Tapping it shows
        // the fourth ad and finishes the screen.
        idle(5);
        finish.findViewById(R.id.button).performClick();
        idle(0);
        assertEquals(4, adsOpened());
        assertTrue(finish.isFinishing());
    }
}
