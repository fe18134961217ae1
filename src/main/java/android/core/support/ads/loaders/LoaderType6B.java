package android.core.support.ads.loaders;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.reward.RewardedVideoManager;
import android.core.support.ads.wrappers.AdRequest;

public class LoaderType6B extends AdLoader<AdRequest> {

    public LoaderType6B(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void doLoad(AdCallback callback) {
        RewardedVideoManager.loadAd(ad, callback);
    }

    @Override
    protected AdRequest createAd(AdInfo info) {
        return new AdRequest(info);
    }
}
