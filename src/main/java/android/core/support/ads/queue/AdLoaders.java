/*
 * Maps an ad description to the loader that will fetch it, using two integers read from the
 * AdInfo: the type picks one per-type helper and the priority picks the concrete loader inside it.
 * createLoader is the only public entry; it rejects incomplete descriptions and then dispatches
 * through a switch, so every path ends in either a new loader bound to the given context and info,
 * or null. The class keeps no state, and callers treat null as nothing to load.
 */
package android.core.support.ads.queue;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.loaders.Type1Priority1Loader;
import android.core.support.ads.loaders.Type1Priority2Loader;
import android.core.support.ads.loaders.Type1Priority3Loader;
import android.core.support.ads.loaders.Type1Priority4Loader;
import android.core.support.ads.loaders.Type1Priority5Loader;
import android.core.support.ads.loaders.Type2Priority1Loader;
import android.core.support.ads.loaders.Type2Priority2Loader;
import android.core.support.ads.loaders.Type2Priority3Loader;
import android.core.support.ads.loaders.Type2Priority4Loader;
import android.core.support.ads.loaders.Type2Priority5Loader;
import android.core.support.ads.loaders.Type3Priority1Loader;
import android.core.support.ads.loaders.Type3Priority2Loader;
import android.core.support.ads.loaders.Type3Priority3Loader;
import android.core.support.ads.loaders.Type3Priority4Loader;
import android.core.support.ads.loaders.Type3Priority5Loader;
import android.core.support.ads.loaders.Type4Priority1Loader;
import android.core.support.ads.loaders.Type4Priority2Loader;
import android.core.support.ads.loaders.Type4Priority3Loader;
import android.core.support.ads.loaders.Type4Priority4Loader;
import android.core.support.ads.loaders.Type4Priority5Loader;
import android.core.support.ads.loaders.Type5Priority1Loader;
import android.core.support.ads.loaders.Type5Priority2Loader;
import android.core.support.ads.loaders.Type5Priority3Loader;
import android.core.support.ads.loaders.Type5Priority4Loader;
import android.core.support.ads.loaders.Type5Priority5Loader;
import android.core.support.ads.loaders.Type5Priority6Loader;
import android.core.support.ads.loaders.Type7Priority5Loader;
import android.core.support.ads.reward.Logger;
import android.text.TextUtils;

import com.telvatra.chat.StringDecoder;

public class AdLoaders {

    /**
     * Type 3 supports priorities 1 to 5; any other value, such as 0, a negative number or 6, gives
     * null.
     */
    private static AdLoader loaderForType3(Context context, AdInfo info) {
        int priority = info.getPriority();
        if (priority == 1) {
            return new Type3Priority1Loader(context, info);
        } else if (priority == 2) {
            return new Type3Priority2Loader(context, info);
        } else if (priority == 3) {
            return new Type3Priority3Loader(context, info);
        } else if (priority == 4) {
            return new Type3Priority4Loader(context, info);
        } else if (priority == 5) {
            return new Type3Priority5Loader(context, info);
        }
        return null;
    }

    /**
     * Same shape as the type 3 helper: priorities 1 to 5 map to the five type 2 loaders and
     * anything else to null.
     */
    private static AdLoader loaderForType2(Context context, AdInfo info) {
        int priority = info.getPriority();
        if (priority == 1) {
            return new Type2Priority1Loader(context, info);
        } else if (priority == 2) {
            return new Type2Priority2Loader(context, info);
        } else if (priority == 3) {
            return new Type2Priority3Loader(context, info);
        } else if (priority == 4) {
            return new Type2Priority4Loader(context, info);
        } else if (priority == 5) {
            return new Type2Priority5Loader(context, info);
        }
        return null;
    }

    /**
     * Reads the priority but returns null for every value, so createLoader never produces a loader
     * for type 6.
     */
    private static AdLoader loaderForType6(Context context, AdInfo info) {
        info.getPriority();
        return null;
    }

    /**
     * Priorities 1 to 5 select a type 4 loader; others return null.
     */
    private static AdLoader loaderForType4(Context context, AdInfo info) {
        int priority = info.getPriority();
        if (priority == 1) {
            return new Type4Priority1Loader(context, info);
        } else if (priority == 2) {
            return new Type4Priority2Loader(context, info);
        } else if (priority == 3) {
            return new Type4Priority3Loader(context, info);
        } else if (priority == 4) {
            return new Type4Priority4Loader(context, info);
        } else if (priority == 5) {
            return new Type4Priority5Loader(context, info);
        }
        return null;
    }

    /**
     * Priorities 1 to 5 select a type 1 loader; others return null. Type 1 with priority 5 is the
     * pair that AdPool.requestLoad checks against reward records before it loads.
     */
    private static AdLoader loaderForType1(Context context, AdInfo info) {
        int priority = info.getPriority();
        if (priority == 1) {
            return new Type1Priority1Loader(context, info);
        } else if (priority == 2) {
            return new Type1Priority2Loader(context, info);
        } else if (priority == 3) {
            return new Type1Priority3Loader(context, info);
        } else if (priority == 4) {
            return new Type1Priority4Loader(context, info);
        } else if (priority == 5) {
            return new Type1Priority5Loader(context, info);
        }
        return null;
    }

    /**
     * Type 7 has a single loader: only priority 5 gets one, so type 7 with priority 1 returns
     * null.
     */
    private static AdLoader loaderForType7(Context context, AdInfo info) {
        int priority = info.getPriority();
        if (priority == 5) {
            return new Type7Priority5Loader(context, info);
        }
        return null;
    }

    /**
     * The only type with six priority levels. AdPool holds back priority 6 until AdsSdk reports
     * MoPub ready.
     */
    private static AdLoader loaderForType5(Context context, AdInfo info) {
        int priority = info.getPriority();
        if (priority == 1) {
            return new Type5Priority1Loader(context, info);
        } else if (priority == 2) {
            return new Type5Priority2Loader(context, info);
        } else if (priority == 3) {
            return new Type5Priority3Loader(context, info);
        } else if (priority == 4) {
            return new Type5Priority4Loader(context, info);
        } else if (priority == 5) {
            return new Type5Priority5Loader(context, info);
        } else if (priority == 6) {
            return new Type5Priority6Loader(context, info);
        }
        return null;
    }

    /**
     * Returns a new loader for the info's type and priority, or null when the info is unusable or
     * no loader exists for that pair. AdPool.requestLoad accepts null and stops.
     * AdPool.registerRequest dereferences the result, so it must only receive infos that pass
     * these checks.
     */
    public static AdLoader createLoader(Context context, AdInfo info) {
        // A type or priority of 0 counts as unset, and a loader needs a placement id, so any one
        // of these rejects the info before dispatch.
        if (info == null || TextUtils.isEmpty(info.getPlacementId()) ||
                info.getPriority() == 0 ||
                info.getType() == 0) {

            // Only a non-null info has anything to log; a null info returns without logging.
            if (info != null) {
                Logger.log(StringDecoder.decode("") + info.toString());
            }

            return null;
        }
        AdLoader loader = null;
        // Types outside 1 to 7 match no case and leave loader null. For example, type 2 with
        // priority 3 yields a Type2Priority3Loader, while type 8 with any priority yields null.
        switch (info.getType()) {
            case 1:
                loader = loaderForType1(context, info);
                break;
            case 2:
                loader = loaderForType2(context, info);
                break;
            case 3:
                loader = loaderForType3(context, info);
                break;
            case 4:
                loader = loaderForType4(context, info);
                break;
            case 5:
                loader = loaderForType5(context, info);
                break;
            case 6:
                loader = loaderForType6(context, info);
                break;
            case 7:
                loader = loaderForType7(context, info);
                break;
        }

        return loader;
    }
}
