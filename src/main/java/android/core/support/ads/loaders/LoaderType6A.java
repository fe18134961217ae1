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

public class LoaderType6A extends AdLoader<AppnextBannerHolder> {

    public LoaderType6A(Context context, AdInfo adInfo) {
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
                super.onAdLoaded(placementId, adType);
                holder.setAd(bannerView);
                callback.onLoaded(holder);
            }

            @Override
            public void adImpression() {
                callback.onImpression(holder);
            }

            @Override
            public void onAdClicked() {
                callback.onClicked(holder);
            }

            @Override
            public void onError(AppnextError appnextError) {
                holder.setAd(bannerView);
                callback.onError(holder, appnextError.getErrorMessage(), -1);
            }
        });
        bannerView.loadAd(new BannerAdRequest());
    }

    protected BannerSize getBannerSize() {
        return BannerSize.BANNER;
    }

    @Override
    protected AppnextBannerHolder createHolder(AdInfo adInfo) {
        return new AppnextBannerHolder(adInfo);
    }
}
