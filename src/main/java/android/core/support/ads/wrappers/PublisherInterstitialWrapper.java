/*
 * Holds a Google Ad Manager PublisherInterstitialAd set by a loader; show() displays it, so setAd
 * must have been called first or show throws a NullPointerException.
 */
package android.core.support.ads.wrappers;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdItem;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * A Google Ad Manager interstitial, shown full-screen.
 */
public class PublisherInterstitialWrapper extends AdItem {

    private PublisherInterstitialAd ad;

    public PublisherInterstitialWrapper(AdInfo info) {
        super(info);
    }

    public void setAd(PublisherInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void show() {
        ad.show();
    }
}
