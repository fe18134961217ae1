// Stand-in for Google Mobile Ads' MobileAds: starting the SDK.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static boolean initialized;

    public static void initialize(Context context, String applicationId) {
        initialized = true;
    }
}
