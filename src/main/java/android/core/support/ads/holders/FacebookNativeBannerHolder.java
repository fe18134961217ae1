package android.core.support.ads.holders;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.item.NativeAdItem;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAd;

/**
 * An Audience Network native banner, shown in a layout as a plain view registered with the ad.
 */
public class FacebookNativeBannerHolder extends NativeAdItem {

    private NativeBannerAd ad;

    public FacebookNativeBannerHolder(AdInfo info) {
        super(info);
    }

    public void setAd(NativeBannerAd ad) {
        this.ad = ad;
    }

    @Override
    protected View createView(Context context) {
        TextView view = createLabel(context);
        ad.registerViewForInteraction(view);
        return view;
    }

    @Override
    public void release() {
        if (ad != null) {
            ad.destroy();
        }
    }
}
