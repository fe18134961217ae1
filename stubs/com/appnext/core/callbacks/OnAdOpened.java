// Stand-in for Appnext's OnAdOpened: told when an interstitial opened.
package com.appnext.core.callbacks;

public interface OnAdOpened {

    void adOpened();
}
