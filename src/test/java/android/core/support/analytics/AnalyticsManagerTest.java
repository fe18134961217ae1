/*
 * Checks that screen views and events both reach the log under the analytics tag. Building an
 * activity logs a screen line, and logEvent with a null context logs the event name followed by
 * its parameter map.
 */
package android.core.support.analytics;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @Test
    public void screenViewsAndEventsReachTheLog() {
        // APP registered the callbacks at its start
        Robolectric.buildActivity(Activity.class).setup();
        // the ads library reports without a context
        AnalyticsManager.getInstance().logEvent(null, "ad_click", Collections.singletonMap("slot", "2"));

        // Collects the messages logged under the analytics tag so the assertions can search them
        // as plain strings.
        List<String> lines = ShadowLog.getLogsForTag(AnalyticsManager.TAG).stream()
                .map(l -> l.msg).collect(Collectors.toList());
        assertTrue(lines.toString(), lines.stream().anyMatch(m -> m.startsWith("screen Activity")));
        // The map prints in its toString form, so the single entry reads {slot=2}.
        assertTrue(lines.toString(), lines.stream().anyMatch(m -> m.startsWith("event ad_click {slot=2}")));
    }
}
