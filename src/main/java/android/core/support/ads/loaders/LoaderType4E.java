package android.core.support.ads.loaders;

import android.content.Context;

import android.core.support.ads.AdInfo;
import android.core.support.ads.AdsManager;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.holders.FacebookInterstitialHolder;
import android.core.support.ads.reward.AdDatabase;
import android.core.support.ads.reward.AdReporter;
import android.core.support.ads.reward.Logger;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.telvatra.chat.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class LoaderType4E extends AdLoader<FacebookInterstitialHolder> {

    public LoaderType4E(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void loadAd(final AdCallback callback) {
        final InterstitialAd interstitialAd = new InterstitialAd(context, adInfo.getPlacementId());
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                callback.onImpression(holder);

                AdsManager.getInstance().getLifecycleTracker().stopCloseTimer();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callback.onClosed(holder);

                AdDatabase database = AdDatabase.getInstance(context);
                AdDatabase.AdRecord record = database.findRecord(adInfo.getPlacementId());
                if (record == null) {
                    record = new AdDatabase.AdRecord();
                    record.key = adInfo.getPlacementId();

                    record.count = 1;

                    record.status = 1;
                    record.timestamp = System.currentTimeMillis();
                    database.insertRecord(record);
                } else {
                    record.timestamp = System.currentTimeMillis();
                    database.updateRecord(record);
                }
                Logger.info(StringDecoder.decode("") + record.count + StringDecoder.decode("") + record.status);

                Map<String, String> data = new HashMap<>();
                data.put(StringDecoder.decode(""), "" + record.status);
                data.put(StringDecoder.decode(""), "" + record.count);
                data.put(StringDecoder.decode(""), "" + record.type);
                data.put(StringDecoder.decode(""), adInfo.getPlacementId());
                AdReporter.report(StringDecoder.decode(""), data);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                holder.setAd((InterstitialAd) ad);
                callback.onError(holder, error.getErrorMessage(), error.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (ad != null && interstitialAd == ad) {
                    holder.setAd((InterstitialAd) ad);
                    callback.onLoaded(holder);
                } else {
                    callback.onError(holder, StringDecoder.decode(""), 0);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                holder.clicked = true;
                callback.onClicked(holder);

                AdsManager.getInstance().getLifecycleTracker().cancelPendingMessages();

                AdDatabase database = AdDatabase.getInstance(context);
                AdDatabase.AdRecord record = database.findRecord(adInfo.getPlacementId());
                if (record != null) {
                    record.type += 1;
                    database.updateRecord(record);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    @Override
    protected FacebookInterstitialHolder createHolder(AdInfo adInfo) {
        return new FacebookInterstitialHolder(adInfo);
    }
}
