package android.core.support.ads.loaders;

import android.content.Context;
import android.core.support.ads.AdInfo;

import com.google.android.gms.ads.AdSize;

public class LoaderType3C extends LoaderType2C {

    public LoaderType3C(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected AdSize getAdSize() {
        return AdSize.MEDIUM_RECTANGLE;
    }
}
