// Stand-in for MoPub's MoPubRewardedVideos: a rewarded video loads for a non-empty ad unit id; shown once, it reports
// started, then closed.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
            } else {
                loaded.add(adUnitId);
                listener.onRewardedVideoLoadSuccess(adUnitId);
            }
        });
    }

    /**
     * No video plays here: an id that was loaded and not yet shown reports started and then closed
     * at once, and any other id reports nothing.
     */
    public static void showRewardedVideo(String adUnitId) {
        if (loaded.remove(adUnitId)) {
            handler.post(() -> {
                listener.onRewardedVideoStarted(adUnitId);
                listener.onRewardedVideoClosed(adUnitId);
            });
        }
    }
}
