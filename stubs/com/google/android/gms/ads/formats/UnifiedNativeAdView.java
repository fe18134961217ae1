// Stand-in for Google Mobile Ads' UnifiedNativeAdView: the layout that shows a native ad; once on screen it reports an
// impression, and a tap on it a click.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

public class UnifiedNativeAdView extends FrameLayout {

    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            AdListener listener = nativeAd == null ? null : nativeAd.getAdListener();
            if (listener != null) {
                listener.onAdClicked();
            }
        });
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdListener listener = nativeAd == null ? null : nativeAd.getAdListener();
        if (listener != null) {
            listener.onAdImpression();
        }
    }
}
