package android.core.support.ads.loaders;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.wrappers.PublisherAdViewWrapper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class LoaderType2C extends AdLoader<PublisherAdViewWrapper> {

    public LoaderType2C(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void doLoad(final AdCallback callback) {

        final PublisherAdView publisherAdView = new PublisherAdView(context);
        publisherAdView.setAdSizes(getAdSize());
        publisherAdView.setAdUnitId(adInfo.getPlacementId());
        publisherAdView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                ad.setAd(publisherAdView);
                callback.onAdFailed(ad, String.valueOf(errorCode), errorCode);
            }

            @Override
            public void onAdClosed() {
                callback.onAdClosed(ad);
            }

            @Override
            public void onAdLeftApplication() {
                callback.onAdClicked(ad);
            }

            @Override
            public void onAdLoaded() {
                ad.setAd(publisherAdView);
                callback.onAdLoaded(ad);
            }
        });
        PublisherAdRequest request = new PublisherAdRequest.Builder().build();
        publisherAdView.loadAd(request);
    }

    @Override
    protected PublisherAdViewWrapper createAd(AdInfo info) {
        return new PublisherAdViewWrapper(info);
    }

    protected AdSize getAdSize() {
        return AdSize.SMART_BANNER;
    }
}
