/*
 * Loads one native ad using the same steps as Type3Priority2Loader: a builder for the placement
 * ID, a listener that stores the loaded ad in the holder and reports success, muted-start video
 * options, and an AdListener forwarding clicks, closes, failures and impressions. All of it is
 * configured before build(), and the call returns as soon as the request is issued.
 */
package android.core.support.ads.loaders;

import android.content.Context;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.holders.AdMobUnifiedNativeHolder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class Type3Priority4Loader extends android.core.support.ads.base.AdLoader<AdMobUnifiedNativeHolder> {

    public Type3Priority4Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void loadAd(final AdCallback callback) {
        AdLoader.Builder builder = new AdLoader.Builder(context, adInfo.getPlacementId());
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Storing the ad before onAdLoaded means the callback sees a filled holder.
                holder.setAd(unifiedNativeAd);
                callback.onAdLoaded(holder);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        // Options must be on the builder before build() to affect the request.
        builder.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                callback.onAdClicked(holder);
            }

            @Override
            public void onAdClosed() {
                callback.onAdClosed(holder);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // No holder update on failure; only the code, as text and as a number, is
                // reported.
                callback.onAdFailed(holder, String.valueOf(i), i);
            }

            @Override
            public void onAdImpression() {
                // onAdShown is driven by the impression event.
                callback.onAdShown(holder);
            }
        };
        AdLoader adLoader = builder.withAdListener(adListener).build();

        AdRequest request = new AdRequest.Builder().build();
        adLoader.loadAd(request);
    }

    @Override
    protected AdMobUnifiedNativeHolder createHolder(AdInfo adInfo) {
        return new AdMobUnifiedNativeHolder(adInfo);
    }
}
