/*
 * Holds an AdMob InterstitialAd set by a loader; show() displays it, so setAd must have been
 * called first or show throws a NullPointerException.
 */
package android.core.support.ads.wrappers;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdItem;

import com.google.android.gms.ads.InterstitialAd;

/**
 * An AdMob interstitial, shown full-screen.
 */
public class InterstitialAdWrapper extends AdItem {

    private InterstitialAd ad;

    public InterstitialAdWrapper(AdInfo info) {
        super(info);
    }

    public void setAd(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void show() {
        ad.show();
    }
}
