// Stand-in for Audience Network's InterstitialAd: loads for a non-empty placement id; shown, it reports displayed, then
// dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        handler.post(() -> {
            if (adListener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                adListener.onError(this, AdError.NO_FILL);
            } else {
                adListener.onAdLoaded(this);
            }
        });
    }

    /**
     * Reports displayed and then dismissed at once with nothing on screen, unlike Audience
     * Network, which shows a full-screen ad and reports dismissed when the user closes it.
     */
    public void show() {
        handler.post(() -> {
            if (adListener != null) {
                adListener.onInterstitialDisplayed(this);
                adListener.onInterstitialDismissed(this);
            }
        });
    }

    /** Reports nothing more. */
    @Override
    public void destroy() {
        adListener = null;
    }
}
