/*
 * Follows the KS service, which the application starts at launch. It logs a screen view, does its
 * work every five minutes and stops itself after two hours. The test turns on daemon logging,
 * counts log lines beginning with KS work, and advances the main looper's clock by hand.
 */
package com.telvatra.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.core.support.analytics.AnalyticsManager;
import android.core.support.daemon.DaemonConfig;
import android.core.support.daemon.DaemonServiceBase;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DaemonTest {

    @After
    public void quiet() {
        // The flag is static, so it is switched off after each test to keep logging from leaking
        // into other tests.
        DaemonConfig.logEnabled = false;
    }

    private static long works() {
        return ShadowLog.getLogsForTag(DaemonServiceBase.TAG).stream().filter(l -> l.msg.startsWith("KS work")).count();
    }

    @Test
    public void ksWorksEveryFiveMinutesAndStopsAfterTwoHours() {
        Application app = RuntimeEnvironment.getApplication();
        // APP's start started it
        Intent started = shadowOf(app).getNextStartedService();
        // The application's start has already queued the KS start intent; the test takes it and
        // runs the service with that same intent.
        assertEquals(KS.class.getName(), started.getComponent().getClassName());

        // The flag must be set before the service is built, or its work lines are not logged.
        DaemonConfig.logEnabled = true;
        KS ks = Robolectric.buildService(KS.class, started).create().startCommand(0, 1).get();
        assertTrue(ShadowLog.getLogsForTag(AnalyticsManager.TAG).stream().anyMatch(l -> l.msg.startsWith("screen KS")));

        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // There is nothing after 4 minutes and exactly one line at 5, so the first run comes one
        // full interval after the start.
        looper.idleFor(Duration.ofMinutes(4));
        assertEquals(0, works());
        looper.idleFor(Duration.ofMinutes(1));
        assertEquals(1, works());

        looper.idleFor(Duration.ofHours(2));
        assertTrue(shadowOf(ks).isStoppedBySelf());
        // After two more hours, 2 h 5 min in all, the count is 23 and the service has stopped. A
        // further hour adds nothing, so no work is left scheduled.
        assertEquals(23, works());
        looper.idleFor(Duration.ofHours(1));
        assertEquals(23, works());
    }
}
