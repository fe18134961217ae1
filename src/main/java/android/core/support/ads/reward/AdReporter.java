/*
 * Every method funnels into report(event, params), which passes a null context to
 * AnalyticsManager.logEvent. Placement events share one parameter map of network, slot and
 * placement id built by params(); failures add the error code and name, and track records the slot
 * alone.
 */
package android.core.support.ads.reward;

import android.core.support.analytics.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the ads library's events to the analytics.
 */
public class AdReporter {

    public static void report(String event, Map<String, String> params) {
        // A null context is passed because these events come without one, and logEvent accepts a
        // null context.
        AnalyticsManager.getInstance().logEvent(null, event, params);
    }

    /** A load requested for a placement. */
    public static void report(String network, String slot, String placementId) {
        // Logged as ad_request when the load is asked for, before any outcome is known.
        report("ad_request", params(network, slot, placementId));
    }

    /** An ad asked for, to be shown in a slot. */
    public static void track(String slot) {
        Map<String, String> params = new HashMap<>();
        params.put("slot", slot);
        report("ad_take", params);
    }

    public static void reportLoaded(String network, String slot, String placementId) {
        report("ad_loaded", params(network, slot, placementId));
    }

    public static void reportClicked(String network, String slot, String placementId) {
        report("ad_clicked", params(network, slot, placementId));
    }

    public static void reportFailed(String network, String slot, String placementId, String code, String name) {
        Map<String, String> params = params(network, slot, placementId);
        params.put("code", code);
        params.put("error", name);
        report("ad_failed", params);
    }

    /**
     * A new map per call, so reportFailed can add its keys without affecting any other event.
     */
    private static Map<String, String> params(String network, String slot, String placementId) {
        Map<String, String> params = new HashMap<>();
        params.put("network", network);
        params.put("slot", slot);
        params.put("placement", placementId);
        return params;
    }
}
