package android.core.support.ads.base;

import android.core.support.ads.AdInfo;

/**
 * A loaded ad of one placement: it holds the network's ad object and shows it.
 */
public abstract class AdItem {

    /** How long a loaded ad stays good to show. */
    public static final long EXPIRY_MILLIS = 60 * 60 * 1000L;

    public boolean clicked;
    private final AdInfo info;
    private final long createdAt = System.currentTimeMillis();
    private AdCallback callback;
    private boolean shown;
    private boolean replacement;

    protected AdItem(AdInfo info) {
        this.info = info;
    }

    public AdInfo getInfo() {
        return info;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - createdAt > EXPIRY_MILLIS;
    }

    /** Shows the ad; what it does then reaches the store, and through it {@link #getCallback()}. */
    public abstract void show();

    /** Takes the ad off the screen. */
    public void destroy() {
    }

    /** Frees the network's ad object. */
    public void release() {
    }

    public AdCallback getCallback() {
        return callback;
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setReplacement(boolean replacement) {
        this.replacement = replacement;
    }
}
