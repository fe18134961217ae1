/*
 * Loads the same banner as Type1Priority1Loader, with one difference: the ad size is the 250-high
 * rectangle.
 */
package android.core.support.ads.loaders;

import android.content.Context;
import android.core.support.ads.AdInfo;

import com.facebook.ads.AdSize;

public class Type1Priority3Loader extends Type1Priority1Loader {

    public Type1Priority3Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected AdSize getAdSize() {
        // The only change is the size read by the parent's loadAd.
        return AdSize.RECTANGLE_HEIGHT_250;
    }
}
