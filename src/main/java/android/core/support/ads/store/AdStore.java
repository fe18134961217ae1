/*
 * Acts as the AdCallback for ad items. It keeps loaded items in per-priority lists sorted by
 * weight and blocks placements for a set time after failures. On load, an item joins its priority
 * list and its loader entry is dropped. On failure, a block is recorded from the error code or
 * name, the loader entry is dropped and the item is released. Every event is passed to the item's
 * own callback when it has one. Loads, clicks and failures are also reported through AdReporter,
 * and isBlocked reads and prunes the map that failures fill.
 */
package android.core.support.ads.store;

import android.core.support.ads.AdInfo;
import android.core.support.ads.AdPoolConfig;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdItem;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.queue.AdListSorter;
import android.core.support.ads.reward.AdConfig;
import android.core.support.ads.reward.AdReporter;
import android.core.support.ads.reward.Logger;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.nativeads.NativeErrorCode;
import com.telvatra.chat.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdStore implements AdCallback {

    /**
     * Active loaders keyed by ad info. The caller's map is stored as given and shrinks here as
     * loads finish or fail.
     */
    private Map<AdInfo, AdLoader> loaders;
    /**
     * Loaded items waiting to be used, keyed by priority. Created on first use by getAdsByType.
     */
    private Map<Integer, List<AdItem>> pendingAdsByType;
    /**
     * Maps a placement id to the wall-clock millisecond until which that placement stays blocked.
     */
    private Map<String, Long> blockedUntil;

    /**
     * Pool that applyBackoff trims for some error codes. Set through setConfig.
     */
    private AdPoolConfig config;

    public AdStore(Map<AdInfo, AdLoader> loaders) {
        this.loaders = loaders;
    }

    /**
     * Returns true while the stored deadline is still in the future. A deadline that has passed is
     * removed, so later calls find no entry, and placements with no entry are never blocked.
     */
    public boolean isBlocked(AdInfo info) {
        String placementId = info.getPlacementId();
        if (getBlockedUntil().containsKey(placementId)) {
            long time = getBlockedUntil().get(placementId);

            // A negative difference means now is before the deadline. For example, now 1000 and
            // deadline 31000 gives -30000, so the ad stays blocked and 30000 ms is logged as
            // remaining.
            if (System.currentTimeMillis() - time < 0) {
                Logger.warn(StringDecoder.decode("") + (time - System.currentTimeMillis()) + "  " + info.toString());
                return true;

            } else {
                getBlockedUntil().remove(placementId);
                Logger.warn(StringDecoder.decode("") + info.toString());
            }
        }
        return false;
    }

    /**
     * Creates the map on first access, so callers never receive null.
     */
    public Map<Integer, List<AdItem>> getAdsByType() {
        if (pendingAdsByType == null) {
            pendingAdsByType = new ArrayMap<>();
        }
        return pendingAdsByType;
    }

    public Map<String, Long> getBlockedUntil() {
        if (blockedUntil == null) {
            blockedUntil = new ArrayMap<>();

        }
        return blockedUntil;
    }

    /**
     * Returns the stored list itself, adding an empty one if none exists, so changes made through
     * it are seen by later lookups.
     */
    public List<AdItem> getOrCreateAds(int type) {
        List<AdItem> ads = getAdsByType().get(type);
        if (ads == null) {
            ads = new ArrayList<>();
            getAdsByType().put(type, ads);
        }
        return ads;
    }

    /**
     * Searches only the list for this info's priority and matches by AdInfo equality. It also
     * creates an empty list for a priority that had none.
     */
    public boolean hasAd(AdInfo info) {
        for (AdItem ad : getOrCreateAds(info.getPriority())) {
            if (ad.getInfo().equals(info)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes an ad from the ads set.
     * @param wrapper item to remove from queue
     */
    public void removeAd(AdItem wrapper) {
        // The lookup is by priority, so the info must still carry the priority it had when the
        // item was added.
        List<AdItem> ads = getOrCreateAds(wrapper.getInfo().getPriority());
        ads.remove(wrapper);
    }

    /**
     * Null wrappers are ignored. Others are appended and the list is re-sorted so the highest
     * weight comes first, and because Collections.sort is stable, items of equal weight keep their
     * insertion order.
     */
    private void addToPending(AdItem wrapper) {
        if (wrapper == null) {
            return;
        }
        List<AdItem> list = getOrCreateAds(wrapper.getInfo().getPriority());
        list.add(wrapper);
        AdListSorter.sortAdWrappers(list);
    }

    /**
     * Picks a block time from the ad's type and the failure code or name, then stores now plus
     * that time against the placement id, replacing any earlier entry. A few codes instead remove
     * the info from the pool's list for its priority. Codes or names that match nothing leave the
     * placement unblocked.
     */
    private void applyBackoff(AdItem wrapper, Map<String, Long> blockedUntil, AdPoolConfig pool, String name, int code) {
        AdInfo info = wrapper.getInfo();
        int type = info.getType();
        if (type == 1 || type == 7) {
            if (code == 1000) {
                blockedUntil.put(info.getPlacementId(), System.currentTimeMillis() + AdConfig.getInstance().getBlockTimeType1());

            } else if (code == AdError.NO_FILL_ERROR_CODE) {
                // 30 * 1000 = 30,000 ms, a thirty-second block.
                blockedUntil.put(info.getPlacementId(), System.currentTimeMillis() + 30 * 1000);

            } else if (code == 1002) {
                // 33 * 60 * 1000 = 1,980,000 ms, a 33-minute block.
                blockedUntil.put(info.getPlacementId(), System.currentTimeMillis() + 33 * 60 * 1000);
            } else if (code == 1203) {
                // Removes the ad from the pool passed in, the one given to setConfig, instead of
                // blocking the placement.
                pool.getAdsByType(info.getPriority()).remove(info);
            }

        } else if (info.getType() == 3) {
            // Types 3 and 2 compare numeric codes with the Google Mobile Ads AdRequest constants.
            // They share the thirty-second and ten-minute blocks and differ only in which
            // configured no-fill time they read.
            if (code == AdRequest.ERROR_CODE_NO_FILL) {
                blockedUntil.put(info.getPlacementId(), System.currentTimeMillis() + AdConfig.getInstance().getBlockTimeType3());

            } else if (code == 2) {
                blockedUntil.put(info.getPlacementId(), System.currentTimeMillis() + 30 * 1000);

            } else if (code == 0) {
                // 10 * 60 * 1000 = 600,000 ms, a ten-minute block.
                blockedUntil.put(info.getPlacementId(), System.currentTimeMillis() + 10*60 * 1000);

            } else if (code == 1) {
                pool.getAdsByType(info.getPriority()).remove(info);
            }
        } else if (info.getType() == 2) {
            if (code == AdRequest.ERROR_CODE_NO_FILL) {
                blockedUntil.put(info.getPlacementId(), System.currentTimeMillis() + AdConfig.getInstance().getBlockTimeType2());

            } else if (code == 2) {
                blockedUntil.put(info.getPlacementId(), System.currentTimeMillis() + 30 * 1000);

            } else if (code == 0) {
                blockedUntil.put(info.getPlacementId(), System.currentTimeMillis() + 10*60 * 1000);

            } else if (code == 1) {
                pool.getAdsByType(info.getPriority()).remove(info);
            }

        } else if (info.getType() == 5) {
            // Type 5 failures are matched by error name against MoPub's error enums, so the
            // numeric code is not used here.
            if (TextUtils.equals(name, MoPubErrorCode.NO_FILL.toString())) {
                blockedUntil.put(info.getPlacementId(), System.currentTimeMillis() + 5 * 1000);

            } else if (TextUtils.equals(name, NativeErrorCode.EMPTY_AD_RESPONSE.toString())) {
                blockedUntil.put(info.getPlacementId(), System.currentTimeMillis() + 30 * 1000);

            } else if (TextUtils.equals(name, MoPubErrorCode.UNSPECIFIED.toString())) {
                blockedUntil.put(info.getPlacementId(), System.currentTimeMillis() + 30 * 1000);

            } else if (TextUtils.equals(name, MoPubErrorCode.NO_CONNECTION.toString()) || TextUtils.equals(name, NativeErrorCode.CONNECTION_ERROR.toString())) {
                // Either connection-error name gives a one-minute block.
                blockedUntil.put(info.getPlacementId(), System.currentTimeMillis() + 60 * 1000);

            }
        } else if (info.getType() == 4) {
            // Type 4 failures are also matched by name only.
            if (TextUtils.equals(name, StringDecoder.decode(""))) {
                blockedUntil.put(info.getPlacementId(), System.currentTimeMillis() + 5 * 1000);
            } else if (TextUtils.equals(name, StringDecoder.decode(""))) {
                blockedUntil.put(info.getPlacementId(), System.currentTimeMillis() + 30 * 1000);
            } else if (TextUtils.equals(name, StringDecoder.decode(""))) {
                blockedUntil.put(info.getPlacementId(), System.currentTimeMillis() + 30 * 1000);
            }
        }
    }

    /**
     * Synchronized so that removals from the shared loaders map made by separate callbacks do not
     * overlap.
     */
    private synchronized void removeLoader(AdItem wrapper) {
        loaders.remove(wrapper.getInfo());

    }

    /**
     * AdCallback interface
     */

    @Override
    public void onAdFailed(AdItem item, String name, int code) {
        // The block is recorded before the listener runs, so a listener that retries already sees
        // the placement as blocked through isBlocked.
        applyBackoff(item, getBlockedUntil(), config, name, code);
        removeLoader(item);

        AdCallback listener = item.getCallback();
        if (listener != null) {
            listener.onAdFailed(item, name, code);
        }

        AdReporter.reportFailed(Logger.categoryName(item.getInfo().getType()),
                Logger.typeName(item.getInfo().getPriority()), item.getInfo().getPlacementId(), "" + code,
                name);

        Logger.error(StringDecoder.decode("") + code + StringDecoder.decode("")+ name + "   " + item.getInfo().toString());
        // Released last, after the listener, the reporter and the log have read the item.
        item.release();
    }

    @Override
    public void onAdShown(AdItem item) {
        // The flag is set before forwarding, so the item's callback already sees it as shown.
        item.setShown(true);
        AdCallback listener = item.getCallback();
        if (listener != null) {
            listener.onAdShown(item);
        }
        Logger.info(StringDecoder.decode("") + item.getInfo().toString());
    }

    @Override
    public void onAdClicked(AdItem item) {
        item.setClicked(true);
        AdCallback listener = item.getCallback();
        if (listener != null) {
            listener.onAdClicked(item);
        }

        AdReporter.reportClicked(Logger.categoryName(item.getInfo().getType()), Logger.typeName(item.getInfo().getPriority()), item.getInfo().getPlacementId());
    }

    @Override
    public void onAdLoaded(AdItem item) {
        // Stored before the listener runs, so the listener can already find the item through hasAd
        // or getOrCreateAds.
        addToPending(item);

        AdCallback listener = item.getCallback();
        if (listener != null) {
            listener.onAdLoaded(item);
        }
        // The loader entry is dropped only after the listener returns.
        removeLoader(item);

        AdReporter.reportLoaded(Logger.categoryName(item.getInfo().getType()),
                Logger.typeName(item.getInfo().getPriority()), item.getInfo().getPlacementId());

        Logger.info(StringDecoder.decode("") + item.getInfo().toString());
        // Logs the size of the item's priority list after the add.
        Logger.info(StringDecoder.decode("") + Logger.typeName(item.getInfo().getPriority()) + StringDecoder.decode("") + getOrCreateAds(item.getInfo().getPriority()).size());
    }

    @Override
    public void onAdClosed(AdItem item) {
        AdCallback listener = item.getCallback();
        if (listener != null) {
            listener.onAdClosed(item);
        }
        Logger.info(StringDecoder.decode("") + item.getInfo().toString());

        // Items of priority 5 or 6 are released on close; items of other priorities are left as
        // they are.
        if (item.getInfo().getPriority() == 5 || item.getInfo().getPriority() == 6) {
            item.release();
        }
    }

    /**
     * Must be set before any failure whose code leads to removal from the pool.
     */
    public void setConfig(AdPoolConfig config) {
        this.config = config;
    }
}
