// Stand-in for Appnext's OnAdError: told when an interstitial failed.
package com.appnext.core.callbacks;

public interface OnAdError {

    void adError(String error);
}
