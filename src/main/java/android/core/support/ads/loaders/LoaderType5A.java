package android.core.support.ads.loaders;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.wrappers.PublisherInterstitialWrapper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class LoaderType5A extends AdLoader<PublisherInterstitialWrapper> {

    public LoaderType5A(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void doLoad(final AdCallback callback) {
        final PublisherInterstitialAd publisherInterstitialAd = new PublisherInterstitialAd(context);
        publisherInterstitialAd.setAdUnitId(adInfo.getPlacementId());
        publisherInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                ad.setAd(publisherInterstitialAd);
                callback.onAdFailed(ad, String.valueOf(errorCode), errorCode);
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked(ad);
            }

            @Override
            public void onAdClosed() {
                callback.onAdClosed(ad);
            }

            @Override
            public void onAdLoaded() {
                ad.setAd(publisherInterstitialAd);
                callback.onAdLoaded(ad);
            }

            @Override
            public void onAdOpened() {
                callback.onAdShown(ad);
            }
        });

        PublisherAdRequest request = new PublisherAdRequest.Builder().build();
        publisherInterstitialAd.loadAd(request);
    }

    @Override
    protected PublisherInterstitialWrapper createAd(AdInfo info) {
        return new PublisherInterstitialWrapper(info);
    }

}
