package android.core.support.service;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public class FirebaseService {

    private ServiceListener listener;
    private Context context;

    private TokenFetcher tokenFetcher;
    private RemoteConfigFetcher remoteConfigFetcher;

    public void startTokenFetch() {
        if (tokenFetcher == null) {
            tokenFetcher = new TokenFetcher(context);
        }

        tokenFetcher.fetchToken();
    }

    public void startRemoteConfigFetch() {
        if (remoteConfigFetcher == null) {
            remoteConfigFetcher = new RemoteConfigFetcher(context);
        }

        remoteConfigFetcher.fetchConfig(listener);
    }

    public static class Builder {

        private Context context;
        private ServiceListener listener;
        private boolean loggingEnabled;

        public FirebaseService build() {
            FirebaseApp.initializeApp(context);
            FirebaseService firebaseService = new FirebaseService();
            firebaseService.context = context;

            firebaseService.setListener(listener);

            firebaseService.startTokenFetch();

            firebaseService.startRemoteConfigFetch();

            DebugLog.enabled = loggingEnabled;

            return firebaseService;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        public Builder setListener(ServiceListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public ServiceListener getListener() {
        return listener;
    }

    public void setListener(ServiceListener listener) {
        this.listener = listener;
    }
}
