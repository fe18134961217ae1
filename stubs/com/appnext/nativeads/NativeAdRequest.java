// Stand-in for Appnext's NativeAdRequest: a request with nothing in it.
package com.appnext.nativeads;

public class NativeAdRequest {
}
