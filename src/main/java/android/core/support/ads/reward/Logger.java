/*
 * Writes to Android's log under the tag Ads unless setEnabled(false) has been called, which
 * silences every level at once. typeName and categoryName turn an ad's numeric priority and type
 * into readable names for log lines, with a generic name for any number they do not know.
 */
package android.core.support.ads.reward;

import android.util.Log;

/**
 * The ads library's log, with names for the slots (priorities) and the networks (types).
 */
public class Logger {

    private static final String TAG = "Ads";
    /**
     * Static and true by default, so logging is on for the whole process until someone turns it
     * off.
     */
    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void log(String message) {
        log(TAG, message);
    }

    public static void log(String tag, String message) {
        if (enabled) Log.v(tag, message);
    }

    /**
     * Logs at the same verbose level as log; only the method name differs.
     */
    public static void trace(String tag, String message) {
        if (enabled) Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        if (enabled) Log.d(tag, message);
    }

    public static void info(String message) {
        info(TAG, message);
    }

    public static void info(String tag, String message) {
        if (enabled) Log.i(tag, message);
    }

    public static void warn(String message) {
        if (enabled) Log.w(TAG, message);
    }

    public static void error(String message) {
        if (enabled) Log.e(TAG, message);
    }

    /** The name of a slot (an ad's priority). */
    public static String typeName(int priority) {
        switch (priority) {
            case 1: return "banner";
            case 2: return "small_native";
            case 3: return "medium_rectangle";
            case 4: return "native";
            case 5: return "interstitial";
            case 6: return "rewarded";
            // Unknown slots still get a name, e.g. 9 gives slot_9, so callers never receive null.
            default: return "slot_" + priority;
        }
    }

    /** The name of a network (an ad's type). */
    public static String categoryName(int type) {
        switch (type) {
            // Types 1 and 7 map to the same name, so the log does not tell these two apart.
            case 1: case 7: return "audience_network";
            case 2: return "ad_manager";
            case 3: return "admob";
            case 4: return "appnext";
            case 5: return "mopub";
            default: return "network_" + type;
        }
    }
}
