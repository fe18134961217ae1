/*
 * Holds an Appnext interstitial that shows itself full-screen and is destroyed on release.
 */
package android.core.support.ads.holders;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdItem;

import com.appnext.ads.interstitial.Interstitial;

/**
 * An Appnext interstitial, shown full-screen.
 */
public class AppnextInterstitialHolder extends AdItem {

    private Interstitial ad;

    public AppnextInterstitialHolder(AdInfo info) {
        super(info);
    }

    public void setAd(Interstitial ad) {
        this.ad = ad;
    }

    @Override
    public void show() {
        // Needs setAd to have run first, because ad is null until then.
        ad.showAd();
    }

    @Override
    public void release() {
        if (ad != null) {
            ad.destroy();
        }
    }
}
