// Stand-in for Appnext's BannerSize: a banner's height in dp.
package com.appnext.banners;

public enum BannerSize {
    BANNER(50), MEDIUM_RECTANGLE(250);

    private final int height;

    BannerSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
