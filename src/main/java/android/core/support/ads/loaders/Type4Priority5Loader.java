/*
 * Loads an Appnext interstitial and maps its five separate callbacks (loaded, opened, clicked,
 * closed and error) to the matching AdCallback methods. All callbacks are registered before loadAd
 * is called, and the interstitial is stored in the holder on load and on error. No request object
 * is built; the placement ID given to the constructor identifies the ad.
 */
package android.core.support.ads.loaders;

import android.content.Context;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.holders.AppnextInterstitialHolder;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class Type4Priority5Loader extends AdLoader<AppnextInterstitialHolder> {

    public Type4Priority5Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void loadAd(final AdCallback callback) {
        final Interstitial interstitial = new Interstitial(context, adInfo.getPlacementId());
        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                holder.setAd(interstitial);
                // The holder must carry the interstitial before success is reported.
                callback.onAdLoaded(holder);
            }
        });
        interstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                // Opening the interstitial counts as shown.
                callback.onAdShown(holder);
            }
        });
        interstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                callback.onAdClicked(holder);
            }
        });
        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                callback.onAdClosed(holder);
            }
        });
        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                holder.setAd(interstitial);
                // The error arrives only as text, so the code passed is -1.
                callback.onAdFailed(holder, s, -1);
            }
        });
        interstitial.loadAd();
    }

    @Override
    protected AppnextInterstitialHolder createHolder(AdInfo adInfo) {
        return new AppnextInterstitialHolder(adInfo);
    }
}
