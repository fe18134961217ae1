package android.core.support.ads.base;

import android.content.Context;
import android.core.support.ads.AdInfo;

/**
 * Loads one placement through its network: {@link #attach(AdCallback)} makes the item and starts the load, whose
 * outcome the loader reports to the given callback (the ad store).
 */
public abstract class AdLoader<T extends AdItem> {

    protected final Context context;
    protected final AdInfo adInfo;
    protected T holder;
    private long loadTime;

    public AdLoader(Context context, AdInfo adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    public AdInfo getInfo() {
        return adInfo;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void attach(AdCallback callback) {
        loadTime = System.currentTimeMillis();
        holder = createHolder(adInfo);
        loadAd(callback);
    }

    protected abstract void loadAd(AdCallback callback);

    protected abstract T createHolder(AdInfo adInfo);
}
