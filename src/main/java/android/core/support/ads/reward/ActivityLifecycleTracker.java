/*
 * The activity last resumed is kept in one static field shared by all instances. Each report tags
 * its event with that activity's simple class name, or an empty string when none is known.
 */
package android.core.support.ads.reward;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Knows the activity in front, and reports the full-screen ads opened and clicked over it.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so any tracker registered with the Application updates the same value that
     * getCurrentActivity reads.
     */
    private static Activity currentActivity;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public void reportOpen() {
        report("ad_open");
    }

    public void reportClick() {
        report("ad_open_click");
    }

    private void report(String event) {
        Map<String, String> params = new HashMap<>();
        params.put("screen", currentActivity == null ? "" : currentActivity.getClass().getSimpleName());
        AdReporter.report(event, params);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Pausing or stopping does not clear it, so the last resumed activity stays current until
        // it is destroyed or another resumes.
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the field, so an older activity destroyed after a newer
        // one resumed leaves the newer one in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
