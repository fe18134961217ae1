/*
 * Holds an Audience Network interstitial that shows itself full-screen and is destroyed on
 * release.
 */
package android.core.support.ads.holders;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdItem;

import com.facebook.ads.InterstitialAd;

/**
 * An Audience Network interstitial, shown full-screen.
 */
public class FacebookInterstitialHolder extends AdItem {

    private InterstitialAd ad;

    public FacebookInterstitialHolder(AdInfo info) {
        super(info);
    }

    public void setAd(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void show() {
        // Needs setAd to have run first, because ad is null until then.
        ad.show();
    }

    @Override
    public void release() {
        if (ad != null) {
            ad.destroy();
        }
    }
}
