package android.core.support.ads.loaders;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.AdsManager;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.reward.AdDatabase;
import android.core.support.ads.reward.AdReporter;
import android.core.support.ads.wrappers.InterstitialAdWrapper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telvatra.chat.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class LoaderType3A extends AdLoader<InterstitialAdWrapper> {

    public LoaderType3A(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void doLoad(final AdCallback callback) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adInfo.getPlacementId());
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                ad.setAd(interstitialAd);
                callback.onAdFailed(ad, String.valueOf(errorCode), errorCode);
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked(ad);
                AdsManager.getInstance().getLifecycleTracker().reportClick();
                AdDatabase database = AdDatabase.getInstance(context);
                AdDatabase.AdRecord record = database.findRecord(adInfo.getPlacementId());
                if (record != null) {
                    record.type++;
                    database.updateRecord(record);
                }
            }

            @Override
            public void onAdClosed() {
                callback.onAdClosed(ad);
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
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode(""), record.status + "");
                map.put(StringDecoder.decode(""), record.count + "");
                map.put(StringDecoder.decode(""), record.type + "");
                map.put(StringDecoder.decode(""), adInfo.getPlacementId());
                AdReporter.reportEvent(StringDecoder.decode(""), map);
            }

            @Override
            public void onAdLoaded() {
                ad.setAd(interstitialAd);
                callback.onAdLoaded(ad);
            }

            @Override
            public void onAdOpened() {
                callback.onAdShown(ad);
                AdsManager.getInstance().getLifecycleTracker().reportOpen();
            }
        });

        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
    }

    @Override
    protected InterstitialAdWrapper createAd(AdInfo info) {
        return new InterstitialAdWrapper(info);
    }

}
