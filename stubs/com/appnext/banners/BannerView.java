// Stand-in for Appnext's BannerView: a banner that loads for a non-empty placement id and shows as a box saying "Ad";
// once on screen it reports an impression, and a tap on it a click.
package com.appnext.banners;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public class BannerView extends TextView {

    private String placementId;
    private BannerListener bannerListener;

    public BannerView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> {
            if (bannerListener != null) {
                bannerListener.onAdClicked();
            }
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        setMinHeight(Math.round(bannerSize.getHeight() * getResources().getDisplayMetrics().density));
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void loadAd(BannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (bannerListener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                bannerListener.onError(new AppnextError(AppnextError.NO_ADS));
            } else {
                bannerListener.onAdLoaded(placementId, AppnextAdCreativeType.STATIC);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reports an impression every time the view is attached, even if no ad was loaded, unlike
        // Appnext, which reports one only for a loaded ad that is shown.
        if (bannerListener != null) {
            bannerListener.adImpression();
        }
    }

    /** Reports nothing more. */
    public void destroy() {
        bannerListener = null;
    }
}
