/*
 * Posts high-priority notifications on a single channel, created on first use, and a tap opens the
 * app's launch activity. Call setDefaults first to choose sound, vibration or lights for later
 * notifications. The manager is looked up once and reused.
 */
package com.lornelio.qizhi.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lornelio.qizhi.R;

/**
 * Alert notifications (geofence, SOS, unbind, follow) of the watch server
 */
public class NotificationUtils extends ContextWrapper {

    private static final String CHANNEL_ID = "qizhi_alert";

    private NotificationManager mManager;
    /**
     * 0 sets no default sound, vibration or lights unless setDefaults changes it.
     */
    private int mDefaults = 0;

    public NotificationUtils(Context context) {
        super(context);
    }

    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * @param defaults Notification.DEFAULT_* flags (sound, vibration, lights)
     */
    public NotificationUtils setDefaults(int defaults) {
        mDefaults = defaults;
        return this;
    }

    /**
     * Show a notification; a later one with the same id replaces it
     */
    public void sendNotification(int id, String title, String content, int icon) {
        NotificationManager manager = getManager();
        if (manager == null) {
            return;
        }
        // The channel is created only when it is absent. On Android O and later a channel's
        // importance and vibration are fixed once it exists, so changing them here does not affect
        // a channel that is already there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            manager.createNotificationChannel(channel);
        }
        // BigTextStyle shows the full content when the notification is expanded, and auto-cancel
        // removes it when tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(mDefaults)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntent != null) {
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_UPDATE_CURRENT;
            // Using id as the request code gives each notification id its own PendingIntent. A
            // mutability flag is required when targeting Android 12 or later.
            builder.setContentIntent(PendingIntent.getActivity(this, id, launchIntent, flags));
        }
        manager.notify(id, builder.build());
    }
}
