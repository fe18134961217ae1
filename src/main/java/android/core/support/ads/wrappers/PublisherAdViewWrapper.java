/*
 * Holds a Google Ad Manager PublisherAdView set by a loader and returns that same view as its
 * layout view, so setAd must come before the view is needed; release destroys the ad only if one
 * was set.
 */
package android.core.support.ads.wrappers;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.item.NativeAdItem;
import android.view.View;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * A Google Ad Manager banner, shown in a layout.
 */
public class PublisherAdViewWrapper extends NativeAdItem {

    private PublisherAdView ad;

    public PublisherAdViewWrapper(AdInfo info) {
        super(info);
    }

    public void setAd(PublisherAdView ad) {
        this.ad = ad;
    }

    @Override
    protected View createView(Context context) {
        return ad;
    }

    @Override
    public void release() {
        if (ad != null) {
            ad.destroy();
        }
    }
}
