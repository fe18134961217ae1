package android.core.support.service;

import android.util.Log;

import com.telvatra.chat.StringDecoder;

public class DebugLog {

    public static boolean enabled;

    static {
        StringDecoder.decode("");
        enabled = false;
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
