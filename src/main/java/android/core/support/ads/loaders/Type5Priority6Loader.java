/*
 * Loads a MoPub rewarded video for one placement: createHolder wraps the AdInfo in a
 * RewardedVideoWrapper, and loadAd hands that holder and the callback to RewardedVideoManager,
 * which reports the outcome later.
 */
package android.core.support.ads.loaders;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.reward.RewardedVideoManager;
import android.core.support.ads.wrappers.RewardedVideoWrapper;

public class Type5Priority6Loader extends AdLoader<RewardedVideoWrapper> {

    public Type5Priority6Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void loadAd(AdCallback callback) {
        // Returns at once; the callback hears of success or failure only when MoPub's listener
        // fires for this holder's placement id.
        RewardedVideoManager.loadAd(holder, callback);
    }

    @Override
    protected RewardedVideoWrapper createHolder(AdInfo info) {
        return new RewardedVideoWrapper(info);
    }
}
