/*
 * Requests a single ad-manager banner and turns the SDK's listener events into calls on the
 * AdCallback, keeping the view in the inherited holder. loadAd builds and configures a
 * PublisherAdView, attaches the listener and only then starts the request, so every result arrives
 * later through the listener. The banner size comes from getAdSize, which subclasses override to
 * change the format.
 */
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

public class Type2Priority1Loader extends AdLoader<PublisherAdViewWrapper> {

    public Type2Priority1Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void loadAd(final AdCallback callback) {

        final PublisherAdView publisherAdView = new PublisherAdView(context);
        publisherAdView.setAdSizes(getAdSize());
        publisherAdView.setAdUnitId(adInfo.getPlacementId());
        publisherAdView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The view is stored even on failure, so the callback receives a holder that
                // references the view that was tried.
                holder.setAd(publisherAdView);
                callback.onAdFailed(holder, String.valueOf(errorCode), errorCode);
            }

            @Override
            public void onAdClosed() {
                callback.onAdClosed(holder);
            }

            @Override
            public void onAdLeftApplication() {
                callback.onAdClicked(holder);
            }

            @Override
            public void onAdLoaded() {
                holder.setAd(publisherAdView);
                callback.onAdLoaded(holder);
            }
        });
        // A default request with no targeting or extras.
        PublisherAdRequest request = new PublisherAdRequest.Builder().build();
        publisherAdView.loadAd(request);
    }

    @Override
    protected PublisherAdViewWrapper createHolder(AdInfo info) {
        return new PublisherAdViewWrapper(info);
    }

    /**
     * Smart banner by default; Type2Priority3Loader overrides this with a medium rectangle.
     */
    protected AdSize getAdSize() {
        return AdSize.SMART_BANNER;
    }
}
