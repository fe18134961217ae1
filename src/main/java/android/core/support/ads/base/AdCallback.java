package android.core.support.ads.base;

/**
 * What an ad reports: the ad store hears it from the loaders, and hands it on to the listener of whoever shows the ad.
 */
public interface AdCallback {

    void onAdLoaded(AdItem item);

    void onAdFailed(AdItem item, String name, int code);

    void onAdShown(AdItem item);

    void onAdClicked(AdItem item);

    default void onAdClosed(AdItem item) {
    }
}
