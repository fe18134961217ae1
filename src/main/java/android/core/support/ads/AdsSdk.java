package android.core.support.ads;

/**
 * Whether the ad networks have been started, and MoPub's start finished.
 */
public class AdsSdk {

    static boolean adsReady;
    static boolean moPubReady;

    public static boolean isAdsReady() {
        return adsReady;
    }

    public static boolean isMoPubReady() {
        return moPubReady;
    }
}
