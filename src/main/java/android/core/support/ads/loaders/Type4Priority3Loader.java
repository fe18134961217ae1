/*
 * Appnext banner loader that behaves exactly like Type4Priority1Loader but asks for a medium
 * rectangle banner size.
 */
package android.core.support.ads.loaders;

import android.content.Context;
import android.core.support.ads.AdInfo;

import com.appnext.banners.BannerSize;

public class Type4Priority3Loader extends Type4Priority1Loader {

    public Type4Priority3Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected BannerSize getBannerSize() {
        return BannerSize.MEDIUM_RECTANGLE;
    }
}
