// Stand-in for MoPub's MoPubErrorCode: the errors the project tells apart.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, UNSPECIFIED, NO_CONNECTION;

    public int getIntCode() {
        return ordinal();
    }
}
