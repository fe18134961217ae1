/*
 * Loads an Audience Network native banner for one placement. It creates the ad, starts the load,
 * and maps the listener's error, load, click and impression events onto the ad store's callback
 * with this loader's holder. Media downloads are ignored.
 */
package android.core.support.ads.loaders;

import android.content.Context;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.holders.FacebookNativeBannerHolder;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.telvatra.chat.StringDecoder;

public class Type1Priority2Loader extends AdLoader<FacebookNativeBannerHolder> {

    public Type1Priority2Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void loadAd(final AdCallback callback) {
        // Declared as NativeAdBase, but the casts below rely on the object being a NativeBannerAd.
        NativeAdBase nativeAd = new NativeBannerAd(context, adInfo.getPlacementId());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Even on failure the ad goes into the holder, so release can still free it.
                holder.setAd((NativeBannerAd) ad);
                callback.onAdFailed(holder, error.getErrorMessage(), error.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A null ad counts as a failure with code 0, so the store never gets an item
                // without an ad.
                if (ad == null) {
                    callback.onAdFailed(holder, StringDecoder.decode(""), 0);
                } else {
                    holder.setAd((NativeBannerAd) ad);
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

            // Left empty, so the media download has no effect on the item's state.
            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        // Results arrive later through the listener, which uses the holder attach created before
        // this call.
        nativeAd.loadAd();
    }

    @Override
    protected FacebookNativeBannerHolder createHolder(AdInfo adInfo) {
        return new FacebookNativeBannerHolder(adInfo);
    }
}
