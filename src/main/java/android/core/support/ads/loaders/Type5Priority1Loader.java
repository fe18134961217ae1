/*
 * Loads one MoPub banner and forwards load, failure and click events to the AdCallback. The view
 * is built on the current activity when the lifecycle tracker has one, and otherwise on the
 * loader's context. Auto-refresh is switched off, so the view does not reload on its own after
 * loadAd. The size comes from getAdSize, which subclasses can change.
 */
package android.core.support.ads.loaders;

import android.content.Context;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.holders.MoPubBannerHolder;
import android.core.support.ads.reward.ActivityLifecycleTracker;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class Type5Priority1Loader extends AdLoader<MoPubBannerHolder> {

    public Type5Priority1Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void loadAd(final AdCallback callback) {
        Context mContext = ActivityLifecycleTracker.getCurrentActivity();
        // Falls back to the loader's context when no activity is current.
        if (mContext == null) {
            mContext = context;
        }

        final MoPubView moPubView = new MoPubView(mContext);
        moPubView.setAutorefreshEnabled(false);
        moPubView.setAdSize(getAdSize());
        moPubView.setAdUnitId(adInfo.getPlacementId());
        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                // The SDK passes the banner view back, and that instance goes into the holder.
                holder.setAd(banner);
                callback.onAdLoaded(holder);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                holder.setAd(banner);
                // The error's name and its integer code are both forwarded.
                callback.onAdFailed(holder, errorCode.toString(), errorCode.getIntCode());
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                callback.onAdClicked(holder);
            }

            // Expand and collapse events are not forwarded.
            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        });
        moPubView.loadAd();
    }

    /**
     * Match-view sizing by default.
     */
    protected MoPubView.MoPubAdSize getAdSize() {
        return MoPubView.MoPubAdSize.MATCH_VIEW;
    }

    @Override
    protected MoPubBannerHolder createHolder(AdInfo adInfo) {
        return new MoPubBannerHolder(adInfo);
    }
}
