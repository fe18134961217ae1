package android.core.support.ads.reward;

import org.json.JSONObject;

/**
 * The ads library's tunables: the values of the JSON ad config where it names them, defaults otherwise.
 */
public class AdConfig {

    private static final AdConfig instance = new AdConfig();
    private JSONObject values = new JSONObject();

    public static AdConfig getInstance() {
        return instance;
    }

    public void update(JSONObject values) {
        this.values = values;
    }

    private long get(String key, long def) {
        return values.optLong(key, def);
    }

    private int get(String key, int def) {
        return values.optInt(key, def);
    }

    private boolean get(String key, boolean def) {
        return values.optBoolean(key, def);
    }

    /** Audience Network interstitial: delay of its first load, cooldown after a close, caps. */
    public long getFirstDelay() {
        return get("first_delay", 0L);
    }

    public long getCooldown() {
        return get("cooldown", 0L);
    }

    public int getDailyCap() {
        return get("daily_cap", 20);
    }

    public int getMaxLoads() {
        return get("max_loads", 50);
    }

    public int getMaxClicks() {
        return get("max_clicks", 3);
    }

    /** AdMob: delay of the interstitial's first load, caps and cooldowns of the interstitial and the others. */
    public long getInitialDelay() {
        return get("initial_delay", 0L);
    }

    public int getDailyShowLimit() {
        return get("daily_show_limit", 20);
    }

    public int getMaxLoadsType5() {
        return get("max_loads_interstitial", 50);
    }

    public int getMaxClicksType5() {
        return get("max_clicks_interstitial", 3);
    }

    public long getCooldownType5() {
        return get("cooldown_interstitial", 0L);
    }

    public int getMaxLoadsOther() {
        return get("max_loads_other", 100);
    }

    public int getMaxClicksOther() {
        return get("max_clicks_other", 5);
    }

    public long getCooldownOther() {
        return get("cooldown_other", 0L);
    }

    /** How long a placement rests after a no-fill, per network. */
    public long getBlockTimeType1() {
        return get("block_time_audience_network", 60000L);
    }

    public long getBlockTimeType2() {
        return get("block_time_ad_manager", 60000L);
    }

    public long getBlockTimeType3() {
        return get("block_time_admob", 60000L);
    }

    /** In-layout ads: how long one shows, by network, and how much of it must be seen. */
    public int getBaseTimeout() {
        return get("refresh_time", 30000);
    }

    public int getTypeOneTimeout(int timeout) {
        return get("refresh_time_audience_network", timeout);
    }

    public int getTypeTwoTimeout(int timeout) {
        return get("refresh_time_ad_manager", timeout);
    }

    public int getTypeThreeTimeout(int timeout) {
        return get("refresh_time_admob", timeout);
    }

    public int getOtherTimeout(int timeout) {
        return get("refresh_time_other", timeout);
    }

    public int getVisiblePercent() {
        return get("visible_percent", 50);
    }

    public boolean isExcludeSourceEnabled() {
        return get("exclude_source", true);
    }

    public boolean isTypeTwoReuseEnabled() {
        return get("reuse_ad_manager", false);
    }

    public boolean isTypeThreeReuseEnabled() {
        return get("reuse_admob", false);
    }

    /** How often the ad tip shows before it can be skipped. */
    public int getSkipThreshold() {
        return get("skip_threshold", 3);
    }
}
