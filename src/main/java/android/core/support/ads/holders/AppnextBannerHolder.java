/*
 * Holds an Appnext banner view and hands it over as-is to be placed in a layout.
 */
package android.core.support.ads.holders;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.item.NativeAdItem;
import android.view.View;

import com.appnext.banners.BannerView;

/**
 * An Appnext banner, shown in a layout.
 */
public class AppnextBannerHolder extends NativeAdItem {

    private BannerView ad;

    public AppnextBannerHolder(AdInfo info) {
        super(info);
    }

    public void setAd(BannerView ad) {
        this.ad = ad;
    }

    @Override
    protected View createView(Context context) {
        // Returns the network's own view, so bindView's container becomes its parent.
        return ad;
    }

    @Override
    public void release() {
        // The guard covers an item whose ad was never set.
        if (ad != null) {
            ad.destroy();
        }
    }
}
