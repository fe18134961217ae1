/*
 * Loads an interstitial and, besides relaying its events to the AdCallback, keeps per-placement
 * counters in RewardStore and notifies the app-wide lifecycle tracker. Clicks raise the stored
 * click count. Closes create or advance the record and send its counters to AdReporter. Opens are
 * reported to the tracker. Records are looked up by placement ID, so every loader for the same
 * placement shares one record.
 */
package android.core.support.ads.loaders;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.AdsManager;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.reward.RewardStore;
import android.core.support.ads.reward.AdReporter;
import android.core.support.ads.wrappers.InterstitialAdWrapper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telvatra.chat.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class Type3Priority5Loader extends AdLoader<InterstitialAdWrapper> {

    public Type3Priority5Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void loadAd(final AdCallback callback) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adInfo.getPlacementId());
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                holder.setAd(interstitialAd);
                callback.onAdFailed(holder, String.valueOf(errorCode), errorCode);
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked(holder);
                // The tracker is notified of every click, whether or not a stored record exists.
                AdsManager.getInstance().getLifecycleTracker().reportClick();
                RewardStore database = RewardStore.from(context);
                RewardStore.RewardRecord record = database.findRecord(adInfo.getPlacementId());
                // A click that comes before any close has no record yet, so it is not counted.
                if (record != null) {
                    record.clickCount++;
                    database.updateRecord(record);
                }
            }

            @Override
            public void onAdClosed() {
                callback.onAdClosed(holder);
                RewardStore database = RewardStore.from(context);
                RewardStore.RewardRecord record = database.findRecord(adInfo.getPlacementId());
                // On the first close for this placement, a new record starts with one load and one
                // daily view, timed from now.
                if (record == null) {
                    record = new RewardStore.RewardRecord();
                    record.placementId = adInfo.getPlacementId();
                    record.loadCount = 1;
                    record.dailyCount = 1;
                    record.startTime = System.currentTimeMillis();
                    database.insertRecord(record);
                } else {
                    // Later closes add one to dailyCount and restart startTime, leaving loadCount
                    // unchanged; for example, dailyCount 2 becomes 3.
                    record.dailyCount++;
                    record.startTime = System.currentTimeMillis();
                    database.updateRecord(record);
                }
                // The record's daily, load and click counts, plus the placement ID, are gathered
                // for the report.
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode(""), record.dailyCount + "");
                map.put(StringDecoder.decode(""), record.loadCount + "");
                map.put(StringDecoder.decode(""), record.clickCount + "");
                map.put(StringDecoder.decode(""), adInfo.getPlacementId());
                AdReporter.report(StringDecoder.decode(""), map);
            }

            @Override
            public void onAdLoaded() {
                holder.setAd(interstitialAd);
                callback.onAdLoaded(holder);
            }

            @Override
            public void onAdOpened() {
                callback.onAdShown(holder);
                // Opening is also passed to the lifecycle tracker.
                AdsManager.getInstance().getLifecycleTracker().reportOpen();
            }
        });

        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
    }

    @Override
    protected InterstitialAdWrapper createHolder(AdInfo info) {
        return new InterstitialAdWrapper(info);
    }

}
