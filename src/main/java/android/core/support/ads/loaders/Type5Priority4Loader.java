/*
 * Reuses all of Type5Priority1Loader's loading and overrides only getAdSize, so the MoPubView it
 * requests has the size HEIGHT_280.
 */
package android.core.support.ads.loaders;

import android.content.Context;
import android.core.support.ads.AdInfo;

import com.mopub.mobileads.MoPubView;

public class Type5Priority4Loader extends Type5Priority1Loader {

    public Type5Priority4Loader(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected MoPubView.MoPubAdSize getAdSize() {
        return MoPubView.MoPubAdSize.HEIGHT_280;
    }
}
