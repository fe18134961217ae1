/*
 * Implements AdCallback with empty bodies for load, show, click and failure, for use where a
 * callback is required but no reaction is wanted.
 */
package android.core.support.ads.store;

import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdItem;

public class NoOpAdListener implements AdCallback {

    @Override
    public void onAdLoaded(AdItem item) {

    }

    @Override
    public void onAdShown(AdItem item) {

    }

    @Override
    public void onAdClicked(AdItem item) {

    }

    @Override
    public void onAdFailed(AdItem item, String errorCode, int code) {

    }
}
