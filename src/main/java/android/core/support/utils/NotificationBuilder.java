package android.core.support.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.telvatra.chat.StringDecoder;

public class NotificationBuilder extends ContextWrapper {

    public static final String CHANNEL_ID = StringDecoder.decode("");
    private NotificationManager notificationManager;
    private int[] extraFlags;

    private Uri sound;
    private int defaults;
    private int smallIcon;
    private long[] vibratePattern;

    private RemoteViews remoteViews = null;
    private PendingIntent contentIntent = null;
    private String ticker = "";
    private int priority = NotificationCompat.PRIORITY_DEFAULT;

    private int largeIconResId;
    private long when;
    private boolean ongoing = false;
    private boolean autoCancel = true;
    private boolean onlyAlertOnce = false;

    static {
        StringDecoder.decode("");
    }

    public NotificationBuilder(Context base) {
        super(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(StringDecoder.decode(""), StringDecoder.decode(""), NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String id, CharSequence name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.canBypassDnd();
        channel.enableLights(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.setLightColor(Color.RED);
        channel.canShowBadge();
        channel.enableVibration(true);
        channel.getAudioAttributes();
        channel.getGroup();
        channel.setBypassDnd(true);
        channel.setVibrationPattern(new long[]{100, 100, 200});
        channel.shouldShowLights();
        channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        getNotificationManager().createNotificationChannel(channel);
    }

    private Notification.Builder buildOreoNotification(String title, String body, int icon) {
        Notification.Builder builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(icon)
                .setOngoing(this.ongoing)
                .setPriority(this.priority)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setAutoCancel(true)
                ;

        if (remoteViews != null)
            builder.setContent(remoteViews);

        if (contentIntent != null)
            builder.setContentIntent(contentIntent);

        if (ticker != null && ticker.length() > 0)
            builder.setTicker(ticker);

        if (when != 0)
            builder.setWhen(when);

        if (sound != null)
            builder.setSound(sound);

        if (defaults != 0)
            builder.setDefaults(defaults);

        if (vibratePattern != null)
            builder.setVibrate(vibratePattern);

        if (smallIcon != 0)
            builder.setSmallIcon(smallIcon);

        if (largeIconResId != 0) {
            Bitmap bm = BitmapFactory.decodeResource(getResources(), largeIconResId);
            builder.setLargeIcon(bm);
        }

        if (priority != 0)
            builder.setPriority(priority);

        builder.setAutoCancel(autoCancel);

        return builder;
    }

    private NotificationCompat.Builder buildCompatNotification(String title, String body, int icon) {
        NotificationCompat.Builder nb;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nb = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            nb = new NotificationCompat.Builder(getApplicationContext());
            nb.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        nb.setContentTitle(title);
        nb.setContentText(body);
        nb.setSmallIcon(icon);
        nb.setPriority(priority);
        nb.setOnlyAlertOnce(onlyAlertOnce);
        nb.setOngoing(this.ongoing);

        if (this.remoteViews != null)
            nb.setContent(this.remoteViews);

        if (this.contentIntent != null)
            nb.setContentIntent(contentIntent);

        if (ticker != null && ticker.length() > 0)
            nb.setTicker(ticker);

        if (when != 0)
            nb.setWhen(when);

        if (sound != null)
            nb.setSound(sound);

        if (defaults != 0)
            nb.setDefaults(defaults);

        if (smallIcon != 0)
            nb.setSmallIcon(smallIcon);

        if (largeIconResId != 0)
            nb.setLargeIcon(BitmapFactory.decodeResource(getResources(), largeIconResId));

        nb.setAutoCancel(autoCancel);

        return nb;
    }

    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
        }
        return notificationManager;
    }

    public void show(int id, String title, String body, int icon) {
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = buildOreoNotification(title, body, icon).build();
        } else {
            notification = buildCompatNotification(title, body, icon).build();
        }

        if( extraFlags != null && extraFlags.length > 0 ){
            for(int r=0; r < extraFlags.length; r++){
                notification.flags |= extraFlags[r];
            }
        }

        getNotificationManager().notify(id, notification);
    }

    public NotificationBuilder setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    public NotificationBuilder setWhen(long when) {
        this.when = when;
        return this;
    }

    public NotificationBuilder setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationBuilder setSmallIcon(int icon) {
        this.smallIcon = icon;
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public NotificationBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NotificationBuilder setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationBuilder setLargeIconResId(int resId) {
        this.largeIconResId = resId;
        return this;
    }

}
