/*
 * Runs a foreground service that keeps a persistent focus-timer notification and posts one-off
 * reminder notifications. Each onCreate and onStartCommand first promotes the service through
 * ForegroundNotifier with a generic status notification under id 257, before any action is read.
 * An UPDATE_STATE_NOTIFICATION intent then replaces that notification under the same id with the
 * caller's data. An UPDATE_REMIND_NOTIFICATION intent posts a separate, dismissible notification
 * on its own channel with a random id. The nested FocusNotificationStarter builds these intents
 * and, on API 26 and later, starts the service as a foreground service, which obliges the service
 * to enter the foreground promptly.
 */
package com.calvotro.ihour.ui.service

import android.app.Application
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.calvotro.ihour.ChannelSetup
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.FocusChannelFactory
import com.calvotro.ihour.ForegroundNotifier
import com.calvotro.ihour.ForegroundServiceStarter
import com.calvotro.ihour.NotificationConfig
import com.calvotro.ihour.R
import com.calvotro.ihour.RemindChannelFactory
import com.calvotro.ihour.models.FocusNotificationData
import com.calvotro.ihour.models.NotificationType
import kotlin.random.Random

class FocusService : Service() {
    /**
     * Builds the ongoing notification on the focus timer channel. Only-alert-once keeps repeated
     * updates under the same id from sounding again.
     */
    fun buildStateNotification(data: FocusNotificationData): Notification {
        val bitmap = YearQueries.loadIconBitmap(data.entryIconId, baseContext)
        val builder = NotificationCompat.Builder(this, "channel_focus_timer_service")
        builder.setSmallIcon(2131689475)
        builder.setContentText(data.contentText)
        builder.setContentTitle(data.contentTitle)
        builder.setOngoing(true)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setLargeIcon(bitmap)
        builder.setColor(data.color)
        builder.setOnlyAlertOnce(true)
        val launchIntent = baseContext.packageManager.getLaunchIntentForPackage(packageName)
        // Request code 257 with FLAG_UPDATE_CURRENT makes this and the reminder's content intent
        // the same PendingIntent, refreshed with the latest launch intent. FLAG_IMMUTABLE is
        // required for PendingIntents on API 31 and later.
        val contentIntent = PendingIntent.getActivity(baseContext, 257, launchIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(contentIntent)
        builder.setCategory(NotificationCompat.CATEGORY_STOPWATCH)
        return builder.build()
    }

    /**
     * Only started, never bound, so no binder is returned.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Entering the foreground at creation covers the first startForegroundService call before
        // onStartCommand runs.
        showForegroundNotification()
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Called before the intent is examined, so every start, including a sticky restart,
        // refreshes the foreground state.
        showForegroundNotification()
        // The system passes a null intent when it recreates the sticky service; nothing beyond the
        // status notification is done then.
        intent ?: return START_STICKY_COMPATIBILITY
        when (intent.action) {
            "com.calvotro.ihour.focus.intent.action.STOP_SERVICE" -> {
                // stopService with an explicit intent for this class stops the running instance,
                // whatever start ids are outstanding.
                val stopIntent = Intent(baseContext, FocusService::class.java)
                stopService(stopIntent)
            }
            "com.calvotro.ihour.focus.intent.action.UPDATE_STATE_NOTIFICATION" -> {
                val notificationData = intent.getParcelableExtra<FocusNotificationData>("NOTIFICATION_DATA")
                // A missing payload leaves the generic status notification from above in place.
                notificationData ?: return START_STICKY
                // Reusing id 257 replaces the notification from showForegroundNotification rather
                // than adding a second one.
                ForegroundNotifier.startForeground(this, 257, buildStateNotification(notificationData))
            }
            "com.calvotro.ihour.focus.intent.action.UPDATE_REMIND_NOTIFICATION" -> {
                val notificationData = intent.getParcelableExtra<FocusNotificationData>("NOTIFICATION_DATA")
                notificationData ?: return START_STICKY
                // A fresh random id per reminder keeps an earlier reminder from being replaced,
                // unless Random.nextInt repeats a value.
                val notificationId = Random.nextInt()
                val sdkInt = Build.VERSION.SDK_INT
                // Notification channels exist only from API 26. The reminder channel is created
                // right before use, and creating an existing channel again does not duplicate it.
                if (sdkInt >= 26) {
                    ChannelSetup.prepare()
                    val channel = RemindChannelFactory.createRemindChannel(getString(2131886505))
                    val notificationManager = NotificationConfig(this)
                    if (sdkInt >= 26) {
                        NotificationConfig.Api26.createNotificationChannel(notificationManager.notificationManager, channel)
                    }
                }
                // FINISH and FAIL_AFTER_LEAVE_5M each get their own large image, and every other
                // type shares a third.
                val bitmap = when (notificationData.type) {
                    NotificationType.FINISH -> BitmapFactory.decodeResource(resources, 2131233173)
                    NotificationType.FAIL_AFTER_LEAVE_5M -> BitmapFactory.decodeResource(resources, 2131233171)
                    else -> BitmapFactory.decodeResource(resources, 2131233153)
                }
                val builder = NotificationCompat.Builder(this, "channel_focus_remind")
                builder.setSmallIcon(2131689475)
                builder.setContentText(notificationData.contentText)
                builder.setContentTitle(notificationData.contentTitle)
                // BigTextStyle shows the full text when the notification is expanded, instead of
                // one truncated line.
                builder.setStyle(NotificationCompat.BigTextStyle()
                    .setBigContentTitle(notificationData.contentTitle)
                    .bigText(notificationData.contentText))
                builder.setOngoing(false)
                // Priority max here against default for the state notification. Ongoing and
                // only-alert-once, set for the state notification, are cleared here, and
                // auto-cancel is set.
                builder.setPriority(NotificationCompat.PRIORITY_MAX)
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                builder.setLargeIcon(bitmap)
                builder.setColor(notificationData.color)
                builder.setOnlyAlertOnce(false)
                builder.setAutoCancel(true)
                val launchIntent = baseContext.packageManager.getLaunchIntentForPackage(packageName)
                val contentIntent = PendingIntent.getActivity(baseContext, 257, launchIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                builder.setContentIntent(contentIntent)
                builder.setCategory(NotificationCompat.CATEGORY_REMINDER)
                val notification = builder.build()
                // Posted beside the foreground state notification, so it can be swiped away and auto-cancels.
                NotificationConfig(this).notificationManager?.notify(notificationId, notification)
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; that restart
        // arrives with the null intent handled above.
        return START_STICKY
    }

    /**
     * Creates the focus service channel on API 26 and later before building, so the notification
     * has its channel to post to. It then enters the foreground with the generic service text
     * under id 257.
     */
    fun showForegroundNotification() {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 26) {
            ChannelSetup.prepare()
            val channel = FocusChannelFactory.createServiceChannel(getString(R.string.tip_focus_service))
            val notificationManager = NotificationConfig(this)
            if (sdkInt >= 26) {
                NotificationConfig.Api26.createNotificationChannel(notificationManager.notificationManager, channel)
            }
        }
        val notificationData = FocusNotificationData(NotificationType.STATUS_UPDATE, getString(R.string.tip_focus_service), null, 0, 0)
        ForegroundNotifier.startForeground(this, 257, buildStateNotification(notificationData))
    }



    /**
     * Entry points for other code. Each method wraps the data in an intent with one of the actions
     * handled in onStartCommand and starts the service. If starting throws SecurityException or
     * ForegroundServiceStartNotAllowedException, the call returns without changing any
     * notification.
     */
    object FocusNotificationStarter {
        @JvmStatic
        fun startRemindNotification(application: Application, data: FocusNotificationData) {
            val serviceIntent = Intent(application, FocusService::class.java).apply {
                action = "com.calvotro.ihour.focus.intent.action.UPDATE_REMIND_NOTIFICATION"
                putExtra("NOTIFICATION_DATA", data)
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The system expects startForeground soon after this call, which onCreate and
                    // onStartCommand both do before anything else.
                    ForegroundServiceStarter.Api26.startForegroundService(application, serviceIntent)
                } else {
                    application.startService(serviceIntent)
                }
            } catch (e1: SecurityException) {
            } catch (e2: ForegroundServiceStartNotAllowedException) {
            }
        }

        @JvmStatic
        fun startStateNotification(application: Application, data: FocusNotificationData) {
            val serviceIntent = Intent(application, FocusService::class.java).apply {
                action = "com.calvotro.ihour.focus.intent.action.UPDATE_STATE_NOTIFICATION"
                putExtra("NOTIFICATION_DATA", data)
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ForegroundServiceStarter.Api26.startForegroundService(application, serviceIntent)
                } else {
                    application.startService(serviceIntent)
                }
            } catch (e1: SecurityException) {
            } catch (e2: ForegroundServiceStartNotAllowedException) {
            }
        }
    }
}
