/*
 * Banner loader identical to Type2Priority1Loader, except that its ad size is a medium rectangle
 * instead of a smart banner.
 */
package android.core.support.ads.loaders;

import android.content.Context;
import android.core.support.ads.AdInfo;

import com.google.android.gms.ads.AdSize;

public class Type2Priority3Loader extends Type2Priority1Loader {

    public Type2Priority3Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected AdSize getAdSize() {
        return AdSize.MEDIUM_RECTANGLE;
    }
}
