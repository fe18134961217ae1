/*
 * Loads an Appnext banner view and forwards its load, impression, click and error events to the
 * AdCallback, storing the view in the holder on load and on error. The banner size comes from
 * getBannerSize, so subclasses can change it. The request starts only after the listener is
 * attached.
 */
package android.core.support.ads.loaders;

import android.content.Context;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.holders.AppnextBannerHolder;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public class Type4Priority1Loader extends AdLoader<AppnextBannerHolder> {

    public Type4Priority1Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void loadAd(final AdCallback callback) {
        final BannerView bannerView = new BannerView(context);
        bannerView.setPlacementId(adInfo.getPlacementId());
        bannerView.setBannerSize(getBannerSize());
        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onAdLoaded(String placementId, AppnextAdCreativeType adType) {
                // The base listener's handling runs before the holder is filled.
                super.onAdLoaded(placementId, adType);
                holder.setAd(bannerView);
                callback.onAdLoaded(holder);
            }

            @Override
            public void adImpression() {
                callback.onAdShown(holder);
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked(holder);
            }

            @Override
            public void onError(AppnextError appnextError) {
                holder.setAd(bannerView);
                // This SDK gives no numeric code, so -1 is passed along with the error message.
                callback.onAdFailed(holder, appnextError.getErrorMessage(), -1);
            }
        });
        bannerView.loadAd(new BannerAdRequest());
    }

    /**
     * Standard banner; Type4Priority3Loader returns a medium rectangle instead.
     */
    protected BannerSize getBannerSize() {
        return BannerSize.BANNER;
    }

    @Override
    protected AppnextBannerHolder createHolder(AdInfo adInfo) {
        return new AppnextBannerHolder(adInfo);
    }
}
