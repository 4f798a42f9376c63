/*
 * Runs as a started, unbound service whose job in the shown code is to stay in the foreground with
 * a silent "recording" notification while a track is recorded. Each start command builds the
 * notification and calls startForeground, and on Android 8.0 (API 26) and later it first makes
 * sure the app's notification channel exists. Destroying the service deletes that channel again,
 * so the channel only exists while a start has happened and no destroy has followed it.
 */
package com.telnodor.offroadearth.business.record.core.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.AppConfig;

import com.telnodor.offroadearth.business.record.core.R;
import com.telnodor.offroadearth.business.record.core.constant.RecordConstant;
import com.telnodor.offroadearth.business.record.core.manage.SystemUtils;


public class RecordLocationService extends Service {
    private static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * Builds the silent notification passed to startForeground; the channel id literal here must
     * match the one used in the lookup, the channel id set below and deleteNotification.
     */
    private Notification createNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.telnodor.offroadearth")
                .setContentText("轨迹记录中...")
                .setSmallIcon(R.mipmap.ic_record_notification)
                .setSound(null)
                .setPriority(
                        NotificationCompat.PRIORITY_DEFAULT
                );

        // Notification channels exist only from API 26, and there a notification without a valid
        // channel is not shown, so the channel is created before build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel vChannel = SystemUtils.createAppNotificationChannel();
            // Sound is cleared on the channel as well as on the builder because from API 26 the
            // channel's sound setting overrides the builder's.
            vChannel.setSound(null, null);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creation is skipped when a channel with this id is already registered, so repeated
            // start commands do not recreate it.
            if (manager.getNotificationChannel("com.telnodor.offroadearth") == null) {
                manager.createNotificationChannel(vChannel);
            }
            builder.setChannelId("com.telnodor.offroadearth");
        }

        return builder.build();
    }

    /**
     * Removes the notification channel on API 26 and later; any exception is swallowed and only
     * printed in debug builds, so shutdown continues.
     */
    private void deleteNotification() {
        try {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel("com.telnodor.offroadearth") != null)
                manager.deleteNotificationChannel("com.telnodor.offroadearth");
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returning null means clients cannot bind; the service only runs through start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The channel is deleted after the base class has finished tearing down, so the next start
        // creates it again.
        deleteNotification();
    }

    /**
     * The service enters the foreground with the record notification's id on every start command.
     * START_STICKY lets the system restart it after a kill, with a null intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(RecordConstant.NOTIFICATION_ID, createNotification());
        return START_STICKY;
    }
}
