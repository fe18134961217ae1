package android.core.support.ads.queue;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts the ads by their order.
 */
public class AdListSorter {

    /**
     * Sorts Ads by their weight in descending order. Higher weight makes them more priority.
     * @param ads Collection of ads to sort
     */
    public static void sortDescending(List<AdInfo> ads) {
        if (ads == null || ads.size() < 2) return;
        Collections.sort(ads, new Comparator<AdInfo>() {
            @Override
            public int compare(AdInfo lhs, AdInfo rhs) {
                return (lhs.getWeight() == rhs.getWeight()) ? 0 : (lhs.getWeight() < rhs.getWeight()) ? 1 : -1;
            }
        });
    }

    public static void sortAdWrappers(List<AdItem> ads) {
        if (ads == null || ads.size() < 2) return;
        Collections.sort(ads, new AdWrapperComparator());
    }

    private static class AdWrapperComparator implements Comparator<AdItem> {
        @Override
        public int compare(AdItem lhs, AdItem rhs) {
            return (lhs.getInfo().getWeight() == rhs.getInfo().getWeight()) ? 0 : (lhs.getInfo().getWeight() < rhs.getInfo().getWeight()) ? 1 : -1;
        }
    }
}
