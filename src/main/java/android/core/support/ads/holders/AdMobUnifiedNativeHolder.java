/*
 * Holds a Google native ad and shows it inside a plain label within the network's native ad view;
 * release destroys the ad if one was set.
 */
package android.core.support.ads.holders;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.item.NativeAdItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * A Google native ad (AdMob or Ad Manager), shown in a layout in the network's native ad view.
 */
public class AdMobUnifiedNativeHolder extends NativeAdItem {

    private UnifiedNativeAd ad;

    public AdMobUnifiedNativeHolder(AdInfo info) {
        super(info);
    }

    /**
     * Set by the loader when the ad arrives. createView and release both use it.
     */
    public void setAd(UnifiedNativeAd ad) {
        this.ad = ad;
    }

    @Override
    protected View createView(Context context) {
        // The label is the only child, and the native ad is bound to the view after it is added.
        TextView label = createLabel(context);
        UnifiedNativeAdView view = new UnifiedNativeAdView(context);
        view.addView(label);
        view.setNativeAd(ad);
        return view;
    }

    @Override
    public void release() {
        if (ad != null) {
            ad.destroy();
        }
    }
}
