// Stand-in for Appnext's AppnextAdCreativeType: the kind of creative an ad loaded (the stand-in's are static).
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC
}
