/*
 * Loads an Audience Network banner for one placement. attach creates the holder, and loadAd builds
 * an AdView of getAdSize's size and starts the load. The network's listener events are turned into
 * calls on the ad store's callback with this loader's holder.
 */
package android.core.support.ads.loaders;

import android.content.Context;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.holders.FacebookBannerHolder;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.telvatra.chat.StringDecoder;

public class Type1Priority1Loader extends AdLoader<FacebookBannerHolder> {

    public Type1Priority1Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void loadAd(final AdCallback callback) {
        // The size comes from getAdSize, which subclasses override. This class uses the 50-high
        // banner.
        AdView adView = new AdView(context, adInfo.getPlacementId(), getAdSize());
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Even on failure the ad goes into the holder, so release can still free it.
                holder.setAd((AdView) ad);
                callback.onAdFailed(holder, error.getErrorMessage(), error.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A null ad counts as a failure with code 0, so the store never gets an item
                // without an ad.
                if (ad == null) {
                    callback.onAdFailed(holder, StringDecoder.decode(""), 0);
                } else {
                    holder.setAd((AdView) ad);
                    callback.onAdLoaded(holder);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                callback.onAdClicked(holder);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The network's impression is what counts as shown for this ad.
                callback.onAdShown(holder);
            }
        });
        // Results arrive later through the listener, so the holder must already exist, and attach
        // creates it first.
        adView.loadAd();
    }

    protected AdSize getAdSize() {
        return AdSize.BANNER_HEIGHT_50;
    }

    @Override
    protected FacebookBannerHolder createHolder(AdInfo adInfo) {
        return new FacebookBannerHolder(adInfo);
    }
}
