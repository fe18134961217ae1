// Stand-in for Audience Network's NativeAdListener: what a native ad reports.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
