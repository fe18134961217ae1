/*
 * Builds an AdPoolConfig from a JSON string: a null, empty or unreadable string leaves the root
 * empty, so the pool size keeps the AdPoolConfig default and no placements are added. Each
 * placement object becomes an AdInfo, the lists for 1 through 6 are then sorted descending, and
 * the same root is stored in AdConfig so its tunables read from this config.
 */
package android.core.support.ads.reward;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.AdPoolConfig;
import android.core.support.ads.queue.AdListSorter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the JSON ad config: {"pool_size": n, "placements": [{"type": network, "priority": slot, "id": placement id,
 * "weight": w}, ...]} and the tunables that {@link AdConfig} reads.
 */
public class AdConfigParser {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network rather than causing an exception.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static AdPoolConfig parse(Context context, String json) {
        AdPoolConfig config = new AdPoolConfig(context);
        JSONObject root = new JSONObject();
        try {
            if (json != null && !json.isEmpty()) {
                root = new JSONObject(json);
            }
        } catch (JSONException e) {
            Logger.error("ad config unreadable: " + e.getMessage());
        }
        config.poolSize = root.optInt("pool_size", config.poolSize);
        JSONArray placements = root.optJSONArray("placements");
        for (int i = 0; placements != null && i < placements.length(); i++) {
            JSONObject p = placements.optJSONObject(i);
            // Entries that are not objects are skipped; missing fields in an object fall back to
            // the defaults of optInt and optString.
            if (p != null) {
                config.add(new AdInfo(p.optInt("type"), p.optInt("priority"), p.optString("id"), p.optInt("weight")));
            }
        }
        // getAdsByType is sorted for 1 to 6 only; lists for any other value stay in the order they
        // were added.
        for (int slot = 1; slot <= 6; slot++) {
            AdListSorter.sortDescending(config.getAdsByType(slot));
        }
        // Even after a parse error AdConfig is updated, with the empty root, so every tunable
        // falls back to its default.
        AdConfig.getInstance().update(root);
        return config;
    }
}
