/*
 * Behaves exactly as Type5Priority1Loader under its own class name, since it overrides nothing and
 * passes its arguments straight through.
 */
package android.core.support.ads.loaders;

import android.content.Context;
import android.core.support.ads.AdInfo;

public class Type5Priority5Loader extends Type5Priority1Loader {

    public Type5Priority5Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }
}
