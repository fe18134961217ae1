/*
 * Requests one Appnext native ad for the placement and relays load, error and click events to the
 * AdCallback, putting the ad into the holder on load and on error. The privacy-policy colour is
 * set to 0 before the listener is attached and the load starts. Impression events are received but
 * ignored, so this loader never reports onAdShown.
 */
package android.core.support.ads.loaders;

import android.content.Context;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.holders.AppnextNativeHolder;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;

public class Type4Priority4Loader extends AdLoader<AppnextNativeHolder> {

    public Type4Priority4Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void loadAd(final AdCallback callback) {
        final NativeAd nativeAd = new NativeAd(context, adInfo.getPlacementId());
        nativeAd.setPrivacyPolicyColor(0);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd, AppnextAdCreativeType appnextAdCreativeType) {
                // Uses the SDK-supplied ad, which shadows the outer nativeAd.
                holder.setAd(nativeAd);
                callback.onAdLoaded(holder);
            }

            @Override
            public void onError(NativeAd nativeAd, AppnextError appnextError) {
                holder.setAd(nativeAd);
                // The message is forwarded with a code of -1 because the error carries no number.
                callback.onAdFailed(holder, appnextError.getErrorMessage(), -1);
            }

            @Override
            public void onAdClicked(NativeAd nativeAd) {
                callback.onAdClicked(holder);
            }

            @Override
            public void adImpression(NativeAd nativeAd) {

            }
        });
        nativeAd.loadAd(new NativeAdRequest());
    }

    @Override
    protected AppnextNativeHolder createHolder(AdInfo adInfo) {
        return new AppnextNativeHolder(adInfo);
    }
}
