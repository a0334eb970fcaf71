package com.calvotro.ihour.ui.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.calvotro.ihour.AlarmScheduler;
import com.calvotro.ihour.R;

import java.util.Calendar;

/**
 * Receives an entry's reminder alarm set by AlarmScheduler: posts a notification with the entry's
 * title that opens the app, then sets the alarm for the reminder's next time.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /** Channel of the entry reminders. */
    public static final String CHANNEL_ID = "channel_entry_remind";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Alarms do not outlive a restart: every entry's reminders are set again.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            try (io.realm.Realm realm = io.realm.Realm.getDefaultInstance()) {
                AlarmScheduler.scheduleAllReminds(context, realm);
            }
            return;
        }
        int remindId = intent.getIntExtra("ARG_REMIND_ID", 0);
        int repeatType = intent.getIntExtra("ARG_REPEAT_TYPE", -1);
        String title = intent.getStringExtra("ARG_TITLE");
        long timestamp = intent.getLongExtra("ARG_TIMESTAMP", System.currentTimeMillis());

        postNotification(context, remindId, title);

        // scheduleAlarm moves a time that has passed to its next day or week.
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(timestamp);
        AlarmScheduler.scheduleAlarm(context, remindId, repeatType, title, next);
    }

    /** Posts the reminder under the reminder's id, so each reminder keeps one notification. */
    private static void postNotification(Context context, int remindId, String title) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.remind_channel_name), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent contentIntent = launch == null ? null : PendingIntent.getActivity(context, remindId, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(title != null ? title : context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.remind_notification_text))
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        // Without the notification permission (API 33+) the post is dropped by the system.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            manager.notify(remindId, builder.build());
        }
    }
}
