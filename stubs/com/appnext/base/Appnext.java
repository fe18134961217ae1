// Stand-in for Appnext's Appnext: starting the SDK.
package com.appnext.base;

import android.content.Context;

public class Appnext {

    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
