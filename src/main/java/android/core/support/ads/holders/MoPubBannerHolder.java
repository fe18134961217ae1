/*
 * Holds a MoPub banner view and hands it over as-is to be placed in a layout.
 */
package android.core.support.ads.holders;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.item.NativeAdItem;
import android.view.View;

import com.mopub.mobileads.MoPubView;

/**
 * A MoPub banner, shown in a layout.
 */
public class MoPubBannerHolder extends NativeAdItem {

    private MoPubView ad;

    public MoPubBannerHolder(AdInfo info) {
        super(info);
    }

    public void setAd(MoPubView ad) {
        this.ad = ad;
    }

    @Override
    protected View createView(Context context) {
        // Returns the network's own view, so bindView's container becomes its parent.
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
