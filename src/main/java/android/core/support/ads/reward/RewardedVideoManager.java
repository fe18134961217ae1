/*
 * Tracks each placement id in two phases: loadAd puts the item in loading and records its
 * callback, and show puts it in showing. MoPub reports only a placement id, so the one shared
 * listener looks the id up in the map for the current phase; a load failure or a close drops the
 * item's callback, while a successful load keeps it for the show events. Only one item per
 * placement id can be loading or showing at a time, because a later put replaces the earlier one.
 */
package android.core.support.ads.reward;

import android.core.support.ads.base.AdCallback;
import android.core.support.ads.wrappers.RewardedVideoWrapper;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and shows MoPub's rewarded videos, one listener for all: what a placement reports goes to the item loading
 * it or, once shown, to the item showing it, through the callback it was loaded with.
 */
public class RewardedVideoManager {

    private static final Map<String, RewardedVideoWrapper> loading = new HashMap<>();
    private static final Map<String, RewardedVideoWrapper> showing = new HashMap<>();
    private static final Map<RewardedVideoWrapper, AdCallback> callbacks = new HashMap<>();

    private static final MoPubRewardedVideoListener listener = new MoPubRewardedVideoListener() {
        @Override
        public void onRewardedVideoLoadSuccess(String placementId) {
            RewardedVideoWrapper item = loading.remove(placementId);
            // The callback is kept after a successful load because the started, clicked and closed
            // events of the show still need it.
            if (item != null) callbacks.get(item).onAdLoaded(item);
        }

        @Override
        public void onRewardedVideoLoadFailure(String placementId, MoPubErrorCode errorCode) {
            RewardedVideoWrapper item = loading.remove(placementId);
            // Ids not in loading are ignored, so a failure arrives at most once per load.
            if (item != null) callbacks.remove(item).onAdFailed(item, errorCode.toString(), errorCode.getIntCode());
        }

        @Override
        public void onRewardedVideoStarted(String placementId) {
            RewardedVideoWrapper item = showing.get(placementId);
            if (item != null) callbacks.get(item).onAdShown(item);
        }

        @Override
        public void onRewardedVideoClicked(String placementId) {
            RewardedVideoWrapper item = showing.get(placementId);
            if (item != null) callbacks.get(item).onAdClicked(item);
        }

        @Override
        public void onRewardedVideoClosed(String placementId) {
            RewardedVideoWrapper item = showing.remove(placementId);
            if (item != null) callbacks.remove(item).onAdClosed(item);
        }
    };

    public static void loadAd(RewardedVideoWrapper item, AdCallback callback) {
        String placementId = item.getInfo().getPlacementId();
        loading.put(placementId, item);
        callbacks.put(item, callback);
        // Setting the listener on every load makes sure this shared listener is the one MoPub
        // calls.
        MoPubRewardedVideos.setRewardedVideoListener(listener);
        MoPubRewardedVideos.loadRewardedVideo(placementId);
    }

    public static void show(RewardedVideoWrapper item) {
        // Registered before showing, so the started event can find the item.
        showing.put(item.getInfo().getPlacementId(), item);
        MoPubRewardedVideos.showRewardedVideo(item.getInfo().getPlacementId());
    }
}
