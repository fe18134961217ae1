/*
 * Loads one ad-manager interstitial and relays its lifecycle to the AdCallback. loadAd sets the ad
 * unit, attaches the listener and fires the request, so success or failure arrives later through
 * the listener. The interstitial is stored in the holder both when it loads and when it fails.
 */
package android.core.support.ads.loaders;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.wrappers.PublisherInterstitialWrapper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class Type2Priority5Loader extends AdLoader<PublisherInterstitialWrapper> {

    public Type2Priority5Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void loadAd(final AdCallback callback) {
        final PublisherInterstitialAd publisherInterstitialAd = new PublisherInterstitialAd(context);
        publisherInterstitialAd.setAdUnitId(adInfo.getPlacementId());
        publisherInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Setting the ad before reporting failure lets the callback inspect the
                // interstitial that failed.
                holder.setAd(publisherInterstitialAd);
                callback.onAdFailed(holder, String.valueOf(errorCode), errorCode);
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked(holder);
            }

            @Override
            public void onAdClosed() {
                callback.onAdClosed(holder);
            }

            @Override
            public void onAdLoaded() {
                // The holder must contain the ad before onAdLoaded fires, since the callback
                // receives only the holder.
                holder.setAd(publisherInterstitialAd);
                callback.onAdLoaded(holder);
            }

            @Override
            public void onAdOpened() {
                // Opening the full-screen ad counts as shown.
                callback.onAdShown(holder);
            }
        });

        PublisherAdRequest request = new PublisherAdRequest.Builder().build();
        publisherInterstitialAd.loadAd(request);
    }

    @Override
    protected PublisherInterstitialWrapper createHolder(AdInfo info) {
        return new PublisherInterstitialWrapper(info);
    }

}
