// Stand-in for Audience Network's Ad: any of its ads, as its listeners are handed them.
package com.facebook.ads;

public interface Ad {

    void loadAd();

    void destroy();
}
