// Stand-in for Google Mobile Ads' AdView: a banner that loads for a non-empty ad unit id and shows as a box saying "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> {
            if (adListener != null) {
                adListener.onAdClicked();
                adListener.onAdLeftApplication();
            }
        });
    }

    /**
     * Only sets a minimum height of at least 50 dp, so SMART_BANNER's -2 gives 50 dp, which is 100
     * px at xhdpi; the real AdView takes its size from the AdSize.
     */
    public void setAdSize(AdSize adSize) {
        setMinHeight(Math.round(Math.max(adSize.getHeight(), 50) * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            } else {
                adListener.onAdLoaded();
            }
        });
    }

    /** Reports nothing more. */
    public void destroy() {
        adListener = null;
    }
}
