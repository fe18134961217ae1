/*
 * Loads an adaptive anchored banner through AdView and relays its events to the AdCallback in the
 * same way as the ad-manager banner loader. getAdSize works out the banner width in
 * density-independent units from the screen width minus padding on both sides. It caches that
 * width in adWidth and asks the SDK for the anchored adaptive size for the current orientation.
 * Type3Priority3Loader overrides getAdSize to return a fixed medium rectangle instead.
 */
package android.core.support.ads.loaders;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.R;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.reward.Logger;
import android.core.support.ads.wrappers.AdViewWrapper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.telvatra.chat.StringDecoder;

public class Type3Priority1Loader extends AdLoader<AdViewWrapper> {

    /**
     * Cached ad width in dp; zero means not yet computed, and a caller may set it beforehand to
     * skip measuring.
     */
    public int adWidth;

    public Type3Priority1Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void loadAd(final AdCallback callback) {

        final AdView adView = new AdView(context);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(adInfo.getPlacementId());
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                holder.setAd(adView);
                callback.onAdFailed(holder, String.valueOf(errorCode), errorCode);
            }

            @Override
            public void onAdClosed() {
                callback.onAdClosed(holder);
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the application is counted as a click.
                callback.onAdClicked(holder);
            }

            @Override
            public void onAdLoaded() {
                holder.setAd(adView);
                callback.onAdLoaded(holder);
            }
        });
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }

    @Override
    protected AdViewWrapper createHolder(AdInfo info) {
        return new AdViewWrapper(info);
    }

    protected AdSize getAdSize() {
        // Computed once; later calls reuse the stored width.
        if (adWidth == 0) {
            WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode("FAYDBwMY"));
            // With no window manager the smart banner is returned and adWidth stays zero, so the
            // next call tries again.
            if (windowManager == null) {
                Logger.log(StringDecoder.decode("Igs+ChYK"), AdSize.SMART_BANNER.toString());
                return AdSize.SMART_BANNER;
            }
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // getDimension returns pixels, so the padding is doubled and subtracted before
            // dividing by density; for example, 1080 px wide with 16 dp padding at density 3 gives
            // (1080 - 96) / 3 = 328 dp, and the cast drops any fraction.
            adWidth = (int) ((widthPixels - context.getResources().getDimension(R.dimen.ad_conten_padding) * 2) / density);
        }

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        // The chosen size is logged before it is returned.
        Logger.log(StringDecoder.decode("Igs+ChYK"), adSize.toString());
        return adSize;
    }

}
