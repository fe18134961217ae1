/*
 * Loads an Audience Network interstitial for one placement and reports its events to the ad
 * store's callback. Opening and clicks are also told to the lifecycle tracker. Each dismissal
 * updates the per-placement record in RewardStore and sends that record's counts through
 * AdReporter. Clicks raise the record's click count only once a dismissal has created the record.
 */
package android.core.support.ads.loaders;

import android.content.Context;

import android.core.support.ads.AdInfo;
import android.core.support.ads.AdsManager;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.holders.FacebookInterstitialHolder;
import android.core.support.ads.reward.RewardStore;
import android.core.support.ads.reward.AdReporter;
import android.core.support.ads.reward.Logger;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.telvatra.chat.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class Type1Priority5Loader extends AdLoader<FacebookInterstitialHolder> {

    public Type1Priority5Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void loadAd(final AdCallback callback) {
        // Final so the load handler can check that the loaded ad is this very object.
        final InterstitialAd interstitialAd = new InterstitialAd(context, adInfo.getPlacementId());
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // The shown event comes from the display callback, not from the impression, whose
                // handler is empty.
                callback.onAdShown(holder);

                AdsManager.getInstance().getLifecycleTracker().reportOpen();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The store hears closed before the record work below, so a failure there can't
                // hold back the close.
                callback.onAdClosed(holder);

                RewardStore database = RewardStore.from(context);
                RewardStore.RewardRecord record = database.findRecord(adInfo.getPlacementId());
                // The first dismissal of a placement creates its record with loadCount 1 and
                // dailyCount 1.
                if (record == null) {
                    record = new RewardStore.RewardRecord();
                    record.placementId = adInfo.getPlacementId();

                    record.loadCount = 1;

                    record.dailyCount = 1;
                    record.startTime = System.currentTimeMillis();
                    database.insertRecord(record);
                } else {
                    // Later dismissals raise only dailyCount and restart startTime. For example,
                    // dailyCount 3 becomes 4 while loadCount stays as it was.
                    record.dailyCount++;
                    record.startTime = System.currentTimeMillis();
                    database.updateRecord(record);
                }
                Logger.info(StringDecoder.decode("") + record.loadCount + StringDecoder.decode("") + record.dailyCount);

                // Sends four values: the daily count, the load count, the click count and the
                // placement id.
                Map<String, String> data = new HashMap<>();
                data.put(StringDecoder.decode(""), "" + record.dailyCount);
                data.put(StringDecoder.decode(""), "" + record.loadCount);
                data.put(StringDecoder.decode(""), "" + record.clickCount);
                data.put(StringDecoder.decode(""), adInfo.getPlacementId());
                AdReporter.report(StringDecoder.decode(""), data);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Even on failure the ad goes into the holder, so release can still free it.
                holder.setAd((InterstitialAd) ad);
                callback.onAdFailed(holder, error.getErrorMessage(), error.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad counts as loaded only if it is the same object this loader created. Any
                // other ad, or null, fails with code 0.
                if (ad != null && interstitialAd == ad) {
                    holder.setAd((InterstitialAd) ad);
                    callback.onAdLoaded(holder);
                } else {
                    callback.onAdFailed(holder, StringDecoder.decode(""), 0);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Marks the item before the callback, so the store already sees it as clicked.
                holder.clicked = true;
                callback.onAdClicked(holder);

                AdsManager.getInstance().getLifecycleTracker().reportClick();

                RewardStore database = RewardStore.from(context);
                RewardStore.RewardRecord record = database.findRecord(adInfo.getPlacementId());
                // Without a record (no dismissal yet for this placement), the click is not
                // counted.
                if (record != null) {
                    record.clickCount += 1;
                    database.updateRecord(record);
                }
            }

            // Left empty, because onInterstitialDisplayed already reports shown.
            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Results arrive later through the listener, which uses the holder attach created before
        // this call.
        interstitialAd.loadAd();
    }

    @Override
    protected FacebookInterstitialHolder createHolder(AdInfo adInfo) {
        return new FacebookInterstitialHolder(adInfo);
    }
}
