package android.core.support.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.telvatra.chat.StringDecoder;

public class RemoteConfigFetcher {

    private static final String TAG = StringDecoder.decode("");
    public static final String PREFS_NAME = StringDecoder.decode("");
    public static final String PREF_KEY = StringDecoder.decode("");

    private final Context context;

    public RemoteConfigFetcher(Context context) {
        this.context = context;
    }

    private void savePreference(Context context, String key, String value) {

        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PREF_KEY, value); // Storing string
        editor.apply();
    }

    public void fetchConfig(final ServiceListener listener) {

        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance(FirebaseApp.initializeApp(context));

        long cacheExpiration = 36000;

        FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .build();

        remoteConfig.setConfigSettingsAsync(config);

        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        DebugLog.log(StringDecoder.decode(""),  StringDecoder.decode(""));
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            DebugLog.log(StringDecoder.decode(""),  StringDecoder.decode("") + updated);
                            String json = remoteConfig.getString(StringDecoder.decode(""));
                            DebugLog.log(StringDecoder.decode(""),  StringDecoder.decode("") + json);
                            savePreference(context, StringDecoder.decode(""), json);
                            if (listener != null) {
                                listener.loadAdConfig();
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        DebugLog.log(StringDecoder.decode(""),  StringDecoder.decode("") + e.getMessage());
                    }
                });

        DebugLog.log(TAG, StringDecoder.decode(""));
    }

}
