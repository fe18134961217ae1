package com.telvatra.chat;

/**
 * The app's ad switches.
 */
public class AdConfig {

    public static boolean isAdEnabled() {
        return true;
    }

    /** How long, in ms, the splash waits for its ad. */
    public static long getSplashWaitMillis() {
        return 5000;
    }
}
