package android.core.support.ads.holders;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.item.NativeAdItem;
import android.view.View;
import android.widget.TextView;

import com.appnext.nativeads.NativeAd;

/**
 * An Appnext native ad, shown in a layout as a plain view registered with the ad.
 */
public class AppnextNativeHolder extends NativeAdItem {

    private NativeAd ad;

    public AppnextNativeHolder(AdInfo info) {
        super(info);
    }

    public void setAd(NativeAd ad) {
        this.ad = ad;
    }

    @Override
    protected View createView(Context context) {
        TextView view = createLabel(context);
        ad.registerClickableViews(view);
        return view;
    }

    @Override
    public void release() {
        if (ad != null) {
            ad.destroy();
        }
    }
}
