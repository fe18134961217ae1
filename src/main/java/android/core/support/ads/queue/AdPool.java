/*
 * Keeps ready ads per priority level and decides when new loads may start. Loads go through
 * requestLoad, which checks readiness, duplicates, pool-size caps and, for some types, stored
 * reward records; a skipped entry falls through loadNextAfter to the next AdInfo configured for
 * that priority. The loaders map tracks loads in flight and is shared with the AdStore, whose
 * overridden callbacks chain a further load on failure and refill a priority when an ad leaves the
 * store. The take methods drop expired ads first, then hand out ready ones.
 */
package android.core.support.ads.queue;

import android.core.support.ads.AdInfo;
import android.core.support.ads.AdPoolConfig;
import android.core.support.ads.AdsSdk;
import android.core.support.ads.base.AdItem;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.store.AdStore;
import android.core.support.ads.reward.AdConfig;
import android.core.support.ads.reward.AdConfigParser;
import android.core.support.ads.reward.AdReporter;
import android.core.support.ads.reward.Logger;
import android.core.support.ads.reward.RewardStore;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.mopub.common.MoPub;
import com.telvatra.chat.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AdPool {
    private static final String logTag = StringDecoder.decode("");

    /**
     * Loads in flight, keyed by the ad they fetch. A key counts as busy for two minutes after its
     * loader's load time, and the number of keys per priority is capped at poolSize.
     */
    private final ArrayMap<AdInfo, AdLoader> loaders = new ArrayMap<>();

    private AdPoolConfig config;

    /**
     * The store receives this same map, so the loads the store tracks and the loads requestLoad
     * checks are one set.
     */
    private final AdStore store = new AdStore(loaders) {

        // After the base handling, a failed ad passes the load on to the next configured AdInfo of
        // the same priority, so one failure walks the list until a load starts or the list ends.
        @Override
        public void onAdFailed(AdItem item, String error, int level) {
            super.onAdFailed(item, error, level);
            loadNextAfter(item.getInfo());
        }

        // Every removal through the store, including expiry purges and takeValid or takeExcluding,
        // asks for the first configured ad of that priority to be loaded again.
        @Override
        public void removeAd(AdItem item) {
            super.removeAd(item);

            preloadType(item.getInfo().getPriority());
        }
    };

    /**
     * Stores the config here and in the store. requestLoad, loadNextAfter, preloadType and
     * registerRequest read config, so calling them before this throws a NullPointerException.
     */
    public void setConfig(AdPoolConfig config) {
        this.config = config;

        store.setConfig(config);
    }

    /**
     * Loads the entry after the given one in its priority's list. If the info is not in the list,
     * indexOf gives -1 and the first entry is tried. With three entries and info at index 2, the
     * next index is 3 and nothing loads. requestLoad calls back here on most skips, so the pair
     * advances one entry per call.
     */
    private void loadNextAfter(AdInfo info) {
        List<AdInfo> list = config.getAdsByType(info.getPriority());
        if (list == null || list.isEmpty()) {
            return;
        }

        int index = list.indexOf(info);

        index = index + 1;
        if (index >= list.size()) {
            return;
        }
        Logger.debug(logTag, StringDecoder.decode("") + index + "  " + info.toString());


        info = list.get(index);
        AdLoader loader = AdLoaders.createLoader(config.getContext(), info);
        requestLoad(loader);

    }

    /**
     * Gathers cached ads for a priority, where 7, 8 and 9 expand to several levels, and requests a
     * preload for each empty level. The result is a new list, so sorting or trimming it leaves the
     * store's lists alone. For example, priority 7 with two ads at level 1 and none at level 2
     * returns those two and starts a load for level 2.
     */
    private synchronized List<AdItem> collectReady(int priority) {
        List<AdItem> list = new ArrayList<>();

        List<AdItem> items;
        // 7, 8 and 9 stand for groups of several priorities
        switch (priority) {
            case 7:
                items = store.getOrCreateAds(1);
                if (items != null && !items.isEmpty()) {
                    list.addAll(items);
                } else {
                    preloadType(1);
                }

                items = store.getOrCreateAds(2);
                if (items != null && !items.isEmpty()) {
                    list.addAll(items);
                } else {
                    preloadType(2);
                }
                break;
            case 9:
                items = store.getOrCreateAds(5);
                if (items != null && !items.isEmpty()) {
                    list.addAll(items);
                } else {
                    preloadType(5);
                }

                items = store.getOrCreateAds(6);
                if (items != null && !items.isEmpty()) {
                    list.addAll(items);
                } else {
                    preloadType(6);
                }
                break;
            case 8:
                items = store.getOrCreateAds(4);
                if (items != null && !items.isEmpty()) {
                    list.addAll(items);
                } else {
                    preloadType(4);
                }

                items = store.getOrCreateAds(3);
                if (items != null && !items.isEmpty()) {
                    list.addAll(items);
                } else {
                    preloadType(3);
                }

                items = store.getOrCreateAds(1);
                if (items != null && !items.isEmpty()) {
                    list.addAll(items);
                } else {
                    preloadType(1);
                }

                items = store.getOrCreateAds(2);
                if (items != null && !items.isEmpty()) {
                    list.addAll(items);
                } else {
                    preloadType(2);
                }
                break;
            default:
                items = store.getOrCreateAds(priority);
                if (items != null && !items.isEmpty()) {
                    list.addAll(items);
                } else {
                    preloadType(priority);
                }
                break;
        }

        return list;
    }

    private List<AdInfo> filterByPriority(Set<AdInfo> all, int priority) {
        List<AdInfo> list = new ArrayList<>();

        for (AdInfo info : all) {
            if (priority == info.getPriority()) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Uses the same grouping as collectReady, so the take methods purge exactly the levels they
     * read next.
     */
    private void removeExpiredGroup(int priority) {
        // 7, 8 and 9 stand for groups of several priorities
        switch (priority) {
            case 8:
                removeExpired(4);
                removeExpired(3);
                removeExpired(1);
                removeExpired(2);
                break;
            case 7:
                removeExpired(1);
                removeExpired(2);
                break;
            case 9:
                removeExpired(5);
                removeExpired(6);
                break;
            default:
                removeExpired(priority);
                break;
        }
    }

    /**
     * Gathers expired items first and removes them afterwards, so the store's list is not changed
     * while the loop walks it. Each removal goes through the overridden removeAd, so each expired
     * ad also triggers a preload for its priority before it is destroyed.
     */
    private void removeExpired(int priority) {
        ArrayList<AdItem> expired = new ArrayList<>();
        List<AdItem> items = store.getOrCreateAds(priority);
        for (AdItem item : items) {
            if (item.isExpired()) {
                expired.add(item);
            }
        }

        if (!expired.isEmpty()) {
            for (AdItem item : expired) {
                store.removeAd(item);
                item.destroy();
            }
        }
    }

    /**
     * Appends the ad and re-sorts the list with AdListSorter, so the head is the ad that takeFirst
     * picks. A null list drops the ad.
     */
    public synchronized void addAd(AdItem item) {
        List<AdItem> list = store.getOrCreateAds(item.getInfo().getPriority());

        if (list == null) {
            return;
        }

        list.add(item);

        AdListSorter.sortAdWrappers(list);
    }

    /**
     * Runs a fixed chain of checks and either registers the loader or stops. Checks about this
     * particular ad move on through loadNextAfter. SDK not ready, no network, a full pool, or
     * MoPub not yet ready for type 5 priority 6 just return.
     */
    public synchronized void requestLoad(final AdLoader loader) {

        if (!AdsSdk.isAdsReady()) {
            Logger.info(logTag, StringDecoder.decode(""));
            return;
        }

        if (!AdConfigParser.isNetworkAvailable(config.getContext())) {
            Logger.info(logTag, StringDecoder.decode(""));
            return;
        }

        // createLoader returns null for unusable infos; such a loader is dropped without trying
        // the next entry.
        if (loader == null) {
            return;
        }

        final AdInfo info = loader.getInfo();

        if (info == null) {
            return;
        }

        if (TextUtils.isEmpty(info.getPlacementId())) {
            Logger.info(logTag, StringDecoder.decode("") + info.toString());

            loadNextAfter(info);
            return;
        }

        // If the same info is already loading and less than 120000 ms have passed since its load
        // time, it is left alone and the next entry is tried; older entries are removed as stale.
        // With load time 1000, the info is still busy at 120999 but not at 121000.
        if (loaders.containsKey(info)) {
            AdLoader active = loaders.get(info);
            // a loader started less than two minutes ago is still running
            if (System.currentTimeMillis() < active.getLoadTime() + 120000L) {
                Logger.info(logTag, StringDecoder.decode("") + info.toString());

                loadNextAfter(info);
                return;
            }

            loaders.remove(info);
            Logger.info(logTag, StringDecoder.decode("") + info.toString());

        }

        // Two caps, both set by poolSize: first the ready ads stored for this priority, then the
        // loads in flight for it. With poolSize 2 and two ads cached, no further load of that
        // priority starts.
        List<AdItem> current = store.getOrCreateAds(info.getPriority());
        int limit = config.poolSize;

        if (current != null && current.size() >= limit) {
            Logger.info(logTag, StringDecoder.decode("") + Logger.typeName(info.getPriority())  + StringDecoder.decode("") + config.poolSize);
            return;
        }

        Set<AdInfo> active = loaders.keySet();
        if (filterByPriority(active, info.getPriority()).size() >= limit) {
            Logger.info(logTag, StringDecoder.decode("") + Logger.typeName(info.getPriority()) + StringDecoder.decode("") + config.poolSize);
            return;
        }

        // An ad for this exact info already in the store, or an info the store marks as blocked,
        // gives way to the next entry.
        if (store.hasAd(info)) {
            Logger.info(logTag, StringDecoder.decode("") + info.toString());

            loadNextAfter(info);
            return;
        }

        if (store.isBlocked(info)) {
            loadNextAfter(info);
            return;
        }

        // Type 1 at priority 5 is limited by a stored record per placement id. A new record gets
        // startTime = now plus the first delay and is saved, and the load is skipped whenever that
        // sum is non-zero, so the first request only starts the clock.
        if (info.getType() == 1 && info.getPriority() == 5) {
            RewardStore db = RewardStore.from(config.getContext());

            RewardStore.RewardRecord record = db.findRecord(info.getPlacementId());
            if (record == null) {
                record = new RewardStore.RewardRecord();
                record.placementId = info.getPlacementId();
                record.loadCount = 0;
                record.clickCount = 0;
                record.startTime = System.currentTimeMillis() +
                        AdConfig.getInstance().getFirstDelay();

                db.insertRecord(record);

                if (record.startTime != 0) {
                    Logger.info(logTag, StringDecoder.decode(""));

                    loadNextAfter(info);
                    return;
                }

            }

            // The daily check uses > while the load and click checks use >=. With a daily cap of
            // 3, a dailyCount of 3 still passes, but a loadCount equal to its maximum does not.
            if (record.dailyCount > AdConfig.getInstance().getDailyCap()) {
                Logger.info(logTag, StringDecoder.decode("") + Logger.typeName(info.getPriority()) + StringDecoder.decode(""));

                loadNextAfter(info);
                return;
            }

            if (record.loadCount >= AdConfig.getInstance().getMaxLoads()) {
                Logger.info(logTag, StringDecoder.decode(""));

                loadNextAfter(info);
                return;
            }

            int clicks = AdConfig.getInstance().getMaxClicks();
            if (record.clickCount >= clicks) {
                Logger.info(logTag, StringDecoder.decode(""));
                loadNextAfter(info);
                return;
            }

            // Loads wait until startTime plus the cooldown. With startTime 1000, cooldown 500 and
            // now 1200, the target 1500 is still ahead, 300 ms remain, and the next entry is
            // tried.
            long cooldown = AdConfig.getInstance().getCooldown();
            long target = record.startTime + cooldown;

            if (target > System.currentTimeMillis()) {
                Logger.info(logTag, StringDecoder.decode("") + (target - System.currentTimeMillis()));
                loadNextAfter(info);
                return;
            }

            // The count goes up and is saved only after every check passes, so skipped attempts do
            // not use up the load allowance.
            record.loadCount++;

            db.updateRecord(record);

            Logger.info(logTag, StringDecoder.decode("") +
                    record.loadCount + StringDecoder.decode("") + record.clickCount + "\n" + info.toString());
        }

        // Type 3 uses the same record checks with its own limits. Only priority 5 starts with an
        // initial delay; other priorities get startTime 0, so a first request goes on to the
        // remaining checks. Priority 5 and the other levels read separate load, click and cooldown
        // settings.
        if (info.getType() == 3) {
            RewardStore db = RewardStore.from(config.getContext());

            RewardStore.RewardRecord record = db.findRecord(info.getPlacementId());

            if (record == null) {
                record = new RewardStore.RewardRecord();
                record.placementId = info.getPlacementId();
                record.loadCount = 0;
                record.clickCount = 0;

                long now = System.currentTimeMillis();
                if (info.getPriority() == 5) {
                    record.startTime = now + AdConfig.getInstance().getInitialDelay();
                } else {
                    record.startTime = 0;
                }

                db.insertRecord(record);

                if (record.startTime != 0) {
                    Logger.info(logTag, StringDecoder.decode("") + Logger.typeName(info.getPriority()) + StringDecoder.decode("") + (record.startTime - now));

                    loadNextAfter(info);
                    return;
                }
            }

            if (record.dailyCount > AdConfig.getInstance().getDailyShowLimit()) {
                Logger.info(logTag, StringDecoder.decode("") + Logger.typeName(info.getPriority()) + StringDecoder.decode(""));

                loadNextAfter(info);
                return;
            }

            if (info.getPriority() == 5) {
                if (record.loadCount >= AdConfig.getInstance().getMaxLoadsType5()) {
                    Logger.info(logTag, StringDecoder.decode("") + Logger.typeName(info.getPriority()) + StringDecoder.decode(""));

                    loadNextAfter(info);
                    return;
                }

                if (record.clickCount >= AdConfig.getInstance().getMaxClicksType5()) {
                    Logger.info(logTag, StringDecoder.decode("") + Logger.typeName(info.getPriority()) + StringDecoder.decode(""));

                    loadNextAfter(info);
                    return;
                }

                long cooldown = AdConfig.getInstance().getCooldownType5();
                long target = record.startTime + cooldown;

                if (target > System.currentTimeMillis()) {
                    Logger.info(logTag, StringDecoder.decode("") + Logger.typeName(info.getPriority()) + StringDecoder.decode("") + (target - System.currentTimeMillis()));

                    loadNextAfter(info);
                    return;
                }
            } else {
                if (record.loadCount >= AdConfig.getInstance().getMaxLoadsOther()) {
                    Logger.info(logTag, StringDecoder.decode("") + Logger.typeName(info.getPriority()) + StringDecoder.decode(""));

                    loadNextAfter(info);
                    return;
                }

                if (record.clickCount >= AdConfig.getInstance().getMaxClicksOther()) {
                    Logger.info(logTag, StringDecoder.decode("") + Logger.typeName(info.getPriority()) + StringDecoder.decode(""));

                    loadNextAfter(info);
                    return;
                }

                long cooldown = AdConfig.getInstance().getCooldownOther();
                long target = record.startTime + cooldown;

                if (target > System.currentTimeMillis()) {
                    Logger.info(logTag, StringDecoder.decode("") + Logger.typeName(info.getPriority()) + StringDecoder.decode("") + (target - System.currentTimeMillis()));

                    loadNextAfter(info);
                    return;
                }
            }

            record.loadCount++;

            db.updateRecord(record);

            Logger.info(logTag, StringDecoder.decode("") + Logger.typeName(info.getPriority()) + StringDecoder.decode("") + info.getPlacementId() + StringDecoder.decode("") +
                    record.loadCount + StringDecoder.decode("") + record.clickCount + "\n" + info.toString());
        }

        // Type 5 depends on the MoPub SDK. Before it is initialised, the next entry is tried.
        // Priority 6 also waits for AdsSdk to report MoPub ready, and while waiting it returns
        // without trying the next entry.
        if (info.getType() == 5) {
            if (!MoPub.isSdkInitialized()) {
                Logger.info(logTag, StringDecoder.decode("") + info.toString());

                loadNextAfter(info);
                return;
            } else if (info.getPriority() == 6 && !AdsSdk.isMoPubReady()) {
                Logger.info(logTag, StringDecoder.decode("") + info.toString());
                return;
            }
        }

        // Putting the info in the map before attach makes it count as in flight for later
        // duplicate and pool-size checks.
        loaders.put(info, loader);

        Logger.debug(logTag, StringDecoder.decode("") + info.toString());

        loader.attach(store);

        AdReporter.report(Logger.categoryName(info.getType()),
                Logger.typeName(info.getPriority()), info.getPlacementId());
    }

    /**
     * Always starts from the first configured ad of the priority; if that ad is skipped,
     * requestLoad falls through loadNextAfter to the rest. This method is not synchronized, but
     * the load is registered inside the synchronized requestLoad.
     */
    public void preloadType(int priority) {
        List<AdInfo> list = config.getAdsByType(priority);
        if (list == null || list.isEmpty()) {
            return;
        }
        AdLoader loader = AdLoaders.createLoader(config.getContext(), list.get(0));
        requestLoad(loader);
        Logger.debug(logTag, StringDecoder.decode("") + list.get(0).toString());

    }

    /**
     * Takes the head of a single priority's list with no grouping. It removes the ad through the
     * list rather than store.removeAd, so the take itself triggers no refill. An empty list gives
     * null.
     */
    public synchronized AdItem takeFirst(int priority) {
        AdReporter.track(Logger.typeName(priority));

        removeExpired(priority);

        AdItem target = null;
        List<AdItem> list = store.getOrCreateAds(priority);

        if (list == null || list.isEmpty()) {
            return null;
        }

        target = list.get(0);

        list.remove(target);

        Logger.trace(logTag, StringDecoder.decode("") + target.getInfo().toString());

        return target;
    }

    public synchronized AdItem takeMatching(int type, int priority) {
        AdReporter.track(Logger.typeName(priority));

        removeExpired(priority);

        AdItem target = null;
        List<AdItem> list = store.getOrCreateAds(priority);
        if (list == null || list.isEmpty()) {
            return null;
        }

        List<AdItem> match = new ArrayList<>();

        for (AdItem item : list) {
            if (item.getInfo().getType() == type) {
                match.add(item);
            }
        }

        if (match.isEmpty()) {
            return null;
        }

        target = match.get(0);

        // If the first match is type 1 and expired, it is dropped from the list. When a second
        // match exists, the expired one is destroyed and the second is taken; otherwise the
        // expired one is returned.
        if (target.getInfo().getType() == 1
                && target.isExpired()) {
            list.remove(target);

            if (match.size() > 1) {
                target.destroy();
                target = match.get(1);
            }
        }

        list.remove(target);

        Logger.trace(logTag, StringDecoder.decode("") + target.getInfo().toString());

        return target;
    }

    /**
     * Takes the best ready ad for a priority or group, leaving out every ad whose type equals
     * typeToExclude. The candidates are a copy from collectReady, so removeAll only narrows the
     * choice. The chosen ad leaves the store through store.removeAd, which already starts a
     * preload, and its priority is preloaded again here.
     */
    public synchronized AdItem takeExcluding(int priority, int typeToExclude) {
        AdReporter.track(Logger.typeName(priority));

        removeExpiredGroup(priority);

        AdItem target;
        List<AdItem> list = collectReady(priority);
        if (list.isEmpty()) {
            return null;
        }

        List<AdItem> match = new ArrayList<>();

        for (AdItem item : list) {
            if (item.getInfo().getType() == typeToExclude) {
                match.add(item);
            }
        }

        if (!match.isEmpty()) {
            list.removeAll(match);
        }

        if (list.isEmpty()) {
            return null;
        }

        AdListSorter.sortAdWrappers(list);
        target = list.get(0);

        store.removeAd(target);

        preloadType(target.getInfo().getPriority());

        return target;
    }

    /**
     * Works like takeExcluding without the type filter. For example, priority 9 merges levels 5
     * and 6, sorts them with AdListSorter and takes the head.
     */
    public synchronized AdItem takeValid(int priority) {
        AdReporter.track(Logger.typeName(priority));

        removeExpiredGroup(priority);

        AdItem target;
        List<AdItem> list = collectReady(priority);

        if (list.isEmpty()) {
            return null;
        }

        AdListSorter.sortAdWrappers(list);
        target = list.get(0);

        store.removeAd(target);

        preloadType(target.getInfo().getPriority());

        return target;
    }

    /**
     * Registers a loader for the info with none of requestLoad's checks, replacing any existing
     * entry for that info. The info must pass createLoader's checks: a null loader would be stored
     * in the map and then throw a NullPointerException at attach.
     */
    public void registerRequest(AdInfo info) {
        AdLoader loader = AdLoaders.createLoader(config.getContext(), info);

        loaders.put(info, loader);

        Logger.debug(logTag, StringDecoder.decode("") + info.toString());

        loader.attach(store);

        AdReporter.report(Logger.categoryName(info.getType()),
                Logger.typeName(info.getPriority()), info.getPlacementId());
    }
}
