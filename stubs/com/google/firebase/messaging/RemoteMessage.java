// Stands in for Firebase's RemoteMessage (com.google.firebase.messaging): a push message read from the extras of
// the Intent that delivers it; it has a notification when it carries a notification body.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    /** Extra holding the body of the message's notification. */
    public static final String EXTRA_NOTIFICATION_BODY = "gcm.notification.body";

    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public Notification getNotification() {
        String body = data.getString(EXTRA_NOTIFICATION_BODY);
        return body == null ? null : new Notification(body);
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
