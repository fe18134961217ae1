package android.core.support.ads.loaders;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.wrappers.NativeAdWrapperA;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class LoaderType4A extends AdLoader<NativeAdWrapperA> {

    public LoaderType4A(Context context, AdInfo info) {
        super(context, info);
    }

    @Override
    protected void doLoad(final AdCallback callback) {
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, adInfo.getPlacementId());
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                ad.setAd(unifiedNativeAd);
                callback.onAdLoaded(ad);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);


        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new AdListener() {
                            @Override
                            public void onAdClicked() {
                                callback.onAdClicked(ad);
                            }

                            @Override
                            public void onAdClosed() {
                                callback.onAdClosed(ad);
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                callback.onAdFailed(ad, String.valueOf(errorCode), errorCode);
                            }

                            @Override
                            public void onAdImpression() {
                                callback.onAdShown(ad);
                            }
                        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected NativeAdWrapperA createAd(AdInfo info) {
        return new NativeAdWrapperA(info);
    }

}
