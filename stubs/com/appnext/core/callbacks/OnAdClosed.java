// Stand-in for Appnext's OnAdClosed: told when an interstitial closed.
package com.appnext.core.callbacks;

public interface OnAdClosed {

    void onAdClosed();
}
