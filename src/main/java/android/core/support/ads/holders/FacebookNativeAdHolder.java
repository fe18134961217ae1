package android.core.support.ads.holders;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.item.NativeAdItem;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

/**
 * An Audience Network native ad, shown in a layout as a plain view registered with the ad.
 */
public class FacebookNativeAdHolder extends NativeAdItem {

    private NativeAd ad;

    public FacebookNativeAdHolder(AdInfo info) {
        super(info);
    }

    public void setAd(NativeAd ad) {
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
