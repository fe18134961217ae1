package com.telvatra.chat;

import android.core.support.analytics.AnalyticsManager;
import android.core.support.daemon.DaemonServiceBase;
import android.core.support.notification.NotificationChannelHelper;

import java.util.HashMap;
import java.util.Map;

public class KS extends DaemonServiceBase {

    private int notificationCount = 0;

    @Override
    public void doWork() {
        try {
            NotificationChannelHelper helper = new NotificationChannelHelper(this);
            notificationCount++;
            if (notificationCount > 8) {
                helper.cancelAll();
                notificationCount = 0;
            }

            PeriodicTask.run(this);

            Map<String, String> event = new HashMap<>();
            event.put(StringDecoder.decode(""), notificationCount + "");
            AnalyticsManager.getInstance().logEvent(this, StringDecoder.decode(""), event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getIntervalMillis() {
        return 1000L * 60 * 5;
    }

    @Override
    public long getTimeoutMillis() {
        return 1000L * 60 * 60 * 2;
    }

    @Override
    public void onInit() {
        AnalyticsManager.getInstance().logScreen(this, KS.class.getSimpleName());
        notificationCount = 0;
    }

    @Override
    public void onStopWork() {
    }

}
