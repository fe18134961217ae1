// Stand-in for MoPub's NativeErrorCode: the native-ad errors the project tells apart.
package com.mopub.nativeads;

public enum NativeErrorCode {
    EMPTY_AD_RESPONSE, CONNECTION_ERROR
}
