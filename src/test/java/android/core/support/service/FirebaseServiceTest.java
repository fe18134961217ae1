/*
 * Tests the remote config service and push handling. A test builds FirebaseService with the
 * application context and a listener, then idles the main looper so the fetch completes. A fetched
 * config is expected in shared preferences under the fetcher's file name and key. Remote values
 * come from a properties file named by a system property, which is cleared after each test so that
 * a fetch with no file set finds nothing.
 */
package android.core.support.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.core.support.ads.AdsManager;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The listener bumps these counters. They start at zero in every test because JUnit makes a
     * new instance for each one.
     */
    private int daemons;
    private int configs;

    /** Stands in for APP, which needs the rest of the app. */
    private final ServiceListener listener = new ServiceListener() {
        @Override
        public void startDaemon() {
            daemons++;
        }

        @Override
        public void loadAdConfig() {
            configs++;
        }
    };

    @After
    public void clearSetting() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
    }

    private FirebaseService start() {
        FirebaseService service = new FirebaseService.Builder().setContext(context).setListener(listener).build();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    private String savedConfig() {
        return context.getSharedPreferences(RemoteConfigFetcher.PREFS_NAME, 0).getString(RemoteConfigFetcher.PREF_KEY, null);
    }

    @Test
    public void localConfigIsSavedAndTheAppHandsItToItsAds() throws Exception {
        String config = "{\"placements\":[{\"type\":2,\"priority\":5,\"id\":\"remote\",\"weight\":1}]}";
        File file = tmp.newFile("remote.properties");
        // The file has a single line with an empty key and the config JSON as its value.
        Files.write(file.toPath(), ("=" + config + "\n").getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.getPath());
        // Here the application context itself is cast to ServiceListener, so the app's own handler
        // receives the config and passes it on to the ads.
        new FirebaseService.Builder().setContext(context).setListener((ServiceListener) context).build();
        shadowOf(Looper.getMainLooper()).idle();
        // The JSON is saved unchanged.
        assertEquals(config, savedConfig());

        // Preloading after the save loads the remote placement, and its id confirms the type 2 ad
        // taken from slot 5 came from the fetched config.
        AdsManager.getInstance().preloadAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("remote", AdsManager.getInstance().getAdPool().takeValid(5).getInfo().getPlacementId());
    }

    @Test
    public void offlineFetchSavesNothing() {
        // With no properties file set, the fetch saves nothing and loadAdConfig is never called.
        start();
        assertNull(savedConfig());
        assertEquals(0, configs);
    }

    @Test
    public void pushWithNotificationWakesTheDaemon() {
        // The messaging service reaches the listener only through ServiceLauncher, so the built
        // service must be registered there before any push arrives.
        ServiceLauncher.start(start());
        Intent push = new Intent(context, MyFirebaseMessagingService.class)
                .putExtra(RemoteMessage.EXTRA_NOTIFICATION_BODY, "hello");
        // A notification body in the extras gives the message a notification part, which wakes the
        // daemon once.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        assertEquals(1, daemons);

        Intent dataOnly = new Intent(context, MyFirebaseMessagingService.class).putExtra("k", "v");
        Robolectric.buildService(MyFirebaseMessagingService.class, dataOnly).create().startCommand(0, 2);
        // A data-only message leaves the count at 1.
        assertEquals(1, daemons);
    }
}
