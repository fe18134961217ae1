// Stand-in for Appnext's BannerAdRequest: a request with nothing in it.
package com.appnext.banners;

public class BannerAdRequest {
}
