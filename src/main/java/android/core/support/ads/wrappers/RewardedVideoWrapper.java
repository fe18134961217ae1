package android.core.support.ads.wrappers;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdItem;
import android.core.support.ads.reward.RewardedVideoManager;

/**
 * A MoPub rewarded video, loaded and shown by its placement id through {@link RewardedVideoManager}.
 */
public class RewardedVideoWrapper extends AdItem {

    public RewardedVideoWrapper(AdInfo info) {
        super(info);
    }

    @Override
    public void show() {
        RewardedVideoManager.show(this);
    }
}
