/*
 * Posts one notification, titled with the app name and showing the daemon text under the launcher
 * icon, each time the daemon's periodic work runs.
 */
package com.telvatra.chat;

import android.content.Context;
import android.core.support.utils.NotificationBuilder;

/** The daemon's periodic work: posts its notification. */
public class PeriodicTask {

    /**
     * Every run passes this same id to show.
     */
    public static final int NOTIFICATION_ID = 1;

    public static void run(Context context) {
        new NotificationBuilder(context).show(NOTIFICATION_ID, context.getString(R.string.app_name),
                context.getString(R.string.daemon_text), R.mipmap.ic_launcher);
    }
}
