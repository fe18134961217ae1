package android.core.support.ads;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The application base of an app with ads: it starts the ad SDK with the app's key, tracks the activity in front, and
 * has the app set itself up.
 */
public abstract class AdsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdsManager.getInstance().init(this);
        registerActivityLifecycleCallbacks(AdsManager.getInstance().getLifecycleTracker());
        MobileAds.initialize(this, getAppKey());
        setupCore();
        setupServices();
        setupNetworks();
        setupMediation();
    }

    protected abstract String getAppKey();

    protected abstract void setupCore();

    protected abstract void setupServices();

    protected abstract void setupNetworks();

    protected abstract void setupMediation();

    /** The text of a raw resource, or "" where it can't be read. */
    public static String readRawResource(Context context, int id) {
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8").trim();
        } catch (IOException e) {
            return "";
        }
    }
}
