/*
 * Loads one native ad through the SDK's AdLoader builder and relays its events to the AdCallback.
 * The loaded-ad listener stores the ad in the holder and reports success, while a separate
 * AdListener forwards clicks, closes, failures and impressions. Native options, which start video
 * muted, are attached to the builder before build(), and the request goes out last. The SDK's
 * AdLoader is written fully qualified because the base class has the same simple name.
 */
package android.core.support.ads.loaders;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.holders.AdMobUnifiedNativeHolder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class Type2Priority2Loader extends AdLoader<AdMobUnifiedNativeHolder> {

    public Type2Priority2Loader(Context context, AdInfo info) {
        super(context, info);
    }

    @Override
    protected void loadAd(final AdCallback callback) {
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, adInfo.getPlacementId());
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                holder.setAd(unifiedNativeAd);
                callback.onAdLoaded(holder);
            }
        });

        // Video assets begin muted, and this is the only native option set.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);


        // The listener must be given before build(), because the built loader carries the handlers
        // registered up to that point.
        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new AdListener() {
                            @Override
                            public void onAdClicked() {
                                callback.onAdClicked(holder);
                            }

                            @Override
                            public void onAdClosed() {
                                callback.onAdClosed(holder);
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // The numeric error code is passed twice, once as text for the
                                // message and once as the code.
                                callback.onAdFailed(holder, String.valueOf(errorCode), errorCode);
                            }

                            @Override
                            public void onAdImpression() {
                                // An impression is what the callback treats as the ad being shown.
                                callback.onAdShown(holder);
                            }
                        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected AdMobUnifiedNativeHolder createHolder(AdInfo info) {
        return new AdMobUnifiedNativeHolder(info);
    }

}
