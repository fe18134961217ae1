package android.core.support.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import com.telvatra.chat.StringDecoder;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = StringDecoder.decode("");

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getNotification() != null) {
            DebugLog.log(TAG, StringDecoder.decode("") + remoteMessage.getNotification().getBody());

            FirebaseService f = ServiceLauncher.getService();
            if (f != null) {
                ServiceListener li = f.getListener();
                if (li != null) {
                    li.startDaemon();
                }
            }
        }

    }

    @Override
    public void onNewToken(String token) {
        DebugLog.log(TAG, token);
    }

}
