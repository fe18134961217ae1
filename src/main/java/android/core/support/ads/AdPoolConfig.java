package android.core.support.ads;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The placements of the ad config by slot, heaviest first, and how many ready ads a slot keeps.
 */
public class AdPoolConfig {

    public int poolSize = 2;
    private final Context context;
    private final SparseArray<List<AdInfo>> adsByType = new SparseArray<>();

    public AdPoolConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public List<AdInfo> getAdsByType(int priority) {
        return adsByType.get(priority);
    }

    public void add(AdInfo info) {
        List<AdInfo> list = adsByType.get(info.getPriority());
        if (list == null) {
            list = new ArrayList<>();
            adsByType.put(info.getPriority(), list);
        }
        list.add(info);
    }
}
