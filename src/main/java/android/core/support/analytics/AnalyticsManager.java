package android.core.support.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** The app's analytics: screen views and events go to the log under one tag. */
public class AnalyticsManager {

    public static final String TAG = "Analytics";

    private static AnalyticsManager instance;

    private final Map<String, String> userProperties = new HashMap<>();

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            logScreen(activity, activity.getClass().getSimpleName());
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

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    /** Sets the user properties that go with every later screen view and event. */
    public void init(Application application, Map<String, String> properties) {
        userProperties.putAll(properties);
    }

    /** Callbacks that log a screen view for each resumed activity. */
    public Application.ActivityLifecycleCallbacks getCallbacks() {
        return callbacks;
    }

    /** Logs an event; the context may be null. */
    public void logEvent(Context context, String name, Map<String, String> params) {
        Log.i(TAG, "event " + name + " " + params + " user " + userProperties);
    }

    public void logScreen(Context context, String name) {
        Log.i(TAG, "screen " + name + " user " + userProperties);
    }
}
