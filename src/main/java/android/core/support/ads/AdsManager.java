/*
 * Serves the app's screens with ads. It holds one process-wide instance, created lazily and given
 * the application context by init. updateAdConfig hands the parsed config to the shared AdPool and
 * starts Audience Network, Appnext and MoPub, and preloadAds then fills each slot. The show
 * methods take an item from pool slot 5 (interstitial) or slot 9 (rewarded) and pass it to show.
 * show lets a full-screen item show itself, and wraps an in-layout item in a full-screen dialog.
 */
package android.core.support.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdItem;
import android.core.support.ads.item.NativeAdItem;
import android.core.support.ads.queue.AdPool;
import android.core.support.ads.reward.ActivityLifecycleTracker;
import android.core.support.ads.reward.AdConfigParser;
import android.core.support.ads.store.NoOpAdListener;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.appnext.base.Appnext;
import com.facebook.ads.AudienceNetworkAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;

/**
 * What the screens ask for ads: it keeps the ad pool, starts the networks for the ad config and shows full-screen ads.
 * A listener always hears onAdClosed, also when no ad was ready, so that its screen goes on.
 */
public class AdsManager {

    /**
     * The slots preloadAds fills, one preloadType call each, in this order.
     */
    private static final int[] SLOTS = {1, 2, 3, 4, 5, 6};
    /**
     * The gap between waitForAd checks. With waitMillis 2000, checks run at about 0, 500, 1000,
     * 1500 and 2000 ms, and the last one shows whatever it took, even null.
     */
    private static final long POLL_MILLIS = 500;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AdsManager instance;

    /**
     * Shared by preloading, resetAdSlot and every show method, so an item taken here is gone for
     * all callers.
     */
    private final AdPool adPool = new AdPool();
    private final ActivityLifecycleTracker lifecycleTracker = new ActivityLifecycleTracker();
    /**
     * Bound to the main looper, so waitForAd's checks and the dialog work in show run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until init runs. AdsApplication.onCreate calls init before anything else uses the
     * manager.
     */
    private Context context;

    /**
     * Synchronized so that two threads calling at once can't each build an instance.
     */
    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context, not the caller's, so this long-lived object holds no
        // activity.
        this.context = context.getApplicationContext();
    }

    public ActivityLifecycleTracker getLifecycleTracker() {
        return lifecycleTracker;
    }

    public AdPool getAdPool() {
        return adPool;
    }

    /**
     * The config is set before the networks start. appId goes to MoPub's SdkConfiguration.
     * adsReady is set as soon as the start calls return, but moPubReady only when MoPub's listener
     * fires, so for a while adsReady can be true while moPubReady is still false.
     */
    public void updateAdConfig(String json, String appId) {
        adPool.setConfig(AdConfigParser.parse(context, json));
        AudienceNetworkAds.initialize(context);
        Appnext.init(context);
        MoPub.initializeSdk(context, new SdkConfiguration.Builder(appId).build(), new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                AdsSdk.moPubReady = true;
            }
        });
        AdsSdk.adsReady = true;
    }

    public void preloadAds() {
        // Each slot loads from the config set by updateAdConfig.
        for (int slot : SLOTS) {
            adPool.preloadType(slot);
        }
    }

    /** Drops the ready ads of a slot and loads it anew. */
    public void resetAdSlot(int slot) {
        AdItem item;
        // Drains the slot until takeFirst returns null, so no ready ad of the slot is left.
        while ((item = adPool.takeFirst(slot)) != null) {
            // destroy runs before release, so the view leaves the screen before the network object
            // is freed.
            item.destroy();
            item.release();
        }
        // Refills the emptied slot.
        adPool.preloadType(slot);
    }

    /** Shows an interstitial as soon as one is ready, waiting at most waitMillis; else the listener hears onAdClosed. */
    public void waitForAd(final Activity activity, final long waitMillis, final AdCallback listener) {
        // The deadline uses the uptime clock, so a change of the wall clock neither cuts the wait
        // short nor stretches it.
        final long until = SystemClock.uptimeMillis() + waitMillis;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Once the activity is finishing, polling stops and the listener hears nothing.
                if (activity.isFinishing()) {
                    return;
                }
                AdItem item = adPool.takeValid(5);
                // At the deadline show runs even with a null item, so the listener still gets
                // onAdClosed.
                if (item != null || SystemClock.uptimeMillis() >= until) {
                    show(activity, item, listener);
                } else {
                    // Posts the same Runnable again, so the deadline computed once above still
                    // holds.
                    handler.postDelayed(this, POLL_MILLIS);
                }
            }
        });
    }

    public void showAd(Activity activity) {
        showAdWithListener(activity, null);
    }

    public void showAdWithListener(Activity activity, AdCallback listener) {
        show(activity, adPool.takeValid(5), listener);
    }

    public void showRewardedAd() {
        // The activity comes from the lifecycle tracker and may be null. With a null activity, a
        // native item only reports closed.
        showRewardedAdWithListener(ActivityLifecycleTracker.getCurrentActivity(), null);
    }

    public void showRewardedAdWithListener(Activity activity, AdCallback listener) {
        show(activity, adPool.takeValid(9), listener);
    }

    private void show(Activity activity, final AdItem item, AdCallback listener) {
        final AdCallback callback = listener == null ? new NoOpAdListener() : listener;
        // An in-layout item needs an activity to build its dialog, and a full-screen item doesn't.
        // The item passed may be null, and onAdClosed receives it as it is.
        if (item == null || (activity == null && item instanceof NativeAdItem)) {
            callback.onAdClosed(item);
            return;
        }
        // The callback is set before show, so events raised while showing reach it.
        item.setCallback(callback);
        if (!(item instanceof NativeAdItem)) {
            item.show();
            return;
        }
        // an in-layout ad taken for a full-screen slot shows in a dialog over the screen
        FrameLayout frame = new FrameLayout(activity);
        ((NativeAdItem) item).bindView(frame);
        // bindView has to come before show, because show reads the container it names.
        item.show();
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(frame);
        // When the dialog closes, the item is taken off screen and freed, and only then does the
        // listener hear onAdClosed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                item.destroy();
                item.release();
                callback.onAdClosed(item);
            }
        });
        dialog.show();
        // Reported right after the dialog opens, not on the network's impression.
        callback.onAdShown(item);
    }
}
