// Stand-in for Appnext's OnAdClicked: told when an interstitial was clicked.
package com.appnext.core.callbacks;

public interface OnAdClicked {

    void adClicked();
}
