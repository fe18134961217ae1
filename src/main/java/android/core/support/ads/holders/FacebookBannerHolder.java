/*
 * Holds an Audience Network banner view and hands it over as-is to be placed in a layout.
 */
package android.core.support.ads.holders;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.item.NativeAdItem;
import android.view.View;

import com.facebook.ads.AdView;

/**
 * An Audience Network banner, shown in a layout.
 */
public class FacebookBannerHolder extends NativeAdItem {

    private AdView ad;

    public FacebookBannerHolder(AdInfo info) {
        super(info);
    }

    public void setAd(AdView ad) {
        this.ad = ad;
    }

    @Override
    protected View createView(Context context) {
        // Returns the loader's AdView itself, so show moves that very view into the container.
        return ad;
    }

    @Override
    public void release() {
        if (ad != null) {
            // The guard covers an item whose ad was never set.
            ad.destroy();
        }
    }
}
