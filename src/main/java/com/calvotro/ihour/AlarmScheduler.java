/*
 * Turns each reminder stored on a Realm entry into an AlarmManager broadcast aimed at
 * AlarmReceiver, keyed by the reminder's request id. scheduleAllReminds walks every entry,
 * scheduleReminds walks one entry's reminders, scheduleAlarm moves the stored time to its next
 * occurrence for the repeat type, and setAlarm registers it. cancelAlarm finds the alarm again by
 * rebuilding the same receiver intent with the same request code, so the ids used for scheduling
 * and cancelling must match.
 */
package com.calvotro.ihour;

import io.realm.RealmList;
import io.realm.RealmResults;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.AlarmManagerCompat;

import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRemind;
import com.calvotro.ihour.ui.receiver.AlarmReceiver;

import io.realm.internal.OsResults;

import java.util.Calendar;

public final class AlarmScheduler {
	/**
	 * Uses FLAG_NO_CREATE so nothing is created when no alarm exists for this request code, in
	 * which case the method does nothing; extras are not part of the match, so the bare intent
	 * finds one built by setAlarm.
	 */
	public static void cancelAlarm(int requestCode, Context context) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				context,
				requestCode,
				intent,
				PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		if (pendingIntent != null) {
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
			pendingIntent.cancel();
		}
	}

	public static void cancelReminds(Context context, RealmEntry entry) {
		// Uses the same conditions as scheduleReminds, so a paused entry or one with reminding off
		// has nothing cancelled here.
		if (entry != null && entry.isShouldRemind() && !entry.isPaused()
				&& entry.getReminds() != null && entry.getReminds().size() > 0) {
			for (RealmRemind remind : entry.getReminds()) {
				cancelAlarm(remind.getRequestId(), context);
			}
		}
	}

	public static void scheduleAlarm(
			Context context,
			int requestCode,
			int repeatType,
			String title,
			Calendar calendar) {
		// The stored date is moved into the current year, then forward to today if it lies earlier
		// in the year, keeping its time of day; a later date is left alone. Example: stored day
		// 100 at 08:30, today day 105, diff 5, so the alarm starts from day 105 at 08:30.
		Calendar now = Calendar.getInstance();
		calendar.set(Calendar.YEAR, now.get(Calendar.YEAR));
		int nowDayOfYear = now.get(Calendar.DAY_OF_YEAR);
		int dayOfYearDiff = now.get(Calendar.DAY_OF_YEAR)
				- calendar.get(Calendar.DAY_OF_YEAR);
		if (dayOfYearDiff > 0) {
			calendar.add(Calendar.DAY_OF_YEAR, dayOfYearDiff);
		}

		// Type 0: if that time has already passed, the same time tomorrow is used.
		if (repeatType == 0) {
			if (calendar.getTimeInMillis() < now.getTimeInMillis()) {
				calendar.add(Calendar.DAY_OF_YEAR, 1);
			}
		} else if (repeatType > 0 && repeatType < 8) {
			// Types 1 to 7 map to Monday through Sunday; setting DAY_OF_WEEK picks that weekday
			// within the calendar's current week, and if it has passed the alarm moves a week
			// ahead.
			switch (repeatType) {
				case 1: calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); break;
				case 2: calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY); break;
				case 3: calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY); break;
				case 4: calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY); break;
				case 5: calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY); break;
				case 6: calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY); break;
				case 7: calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY); break;
			}
			if (calendar.getTimeInMillis() < now.getTimeInMillis()) {
				calendar.add(Calendar.DAY_OF_YEAR, 7);
			}
		} else if (repeatType == 8) {
			// Type 8 pushes a Saturday (7) forward two days and a Sunday (1) one day; if the
			// result is still in the past, the day becomes tomorrow.
			int today = now.get(Calendar.DAY_OF_WEEK);
			if (today == 7) { // Saturday
				calendar.add(Calendar.DAY_OF_YEAR, 2);
			} else if (today == 1) { // Sunday
				calendar.add(Calendar.DAY_OF_YEAR, 1);
			}
			if (calendar.getTimeInMillis() < now.getTimeInMillis()) {
				calendar.set(Calendar.DAY_OF_YEAR, nowDayOfYear + 1);
			}
		} else {
			// Any other repeat type schedules nothing.
			return;
		}
		setAlarm(context, requestCode, repeatType, title, calendar);
	}

	/**
	 * Sets the alarm at calendar's time as it is. A repeat type outside 0 to 8 (the timers pass -1)
	 * makes a one-shot alarm, which the receiver does not set again.
	 */
	public static void setAlarm(Context context, int requestCode, int repeatType, String title, Calendar calendar) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra("ARG_REMIND_ID", requestCode);
		intent.putExtra("ARG_REPEAT_TYPE", repeatType);
		intent.putExtra("ARG_TITLE", title);
		intent.putExtra("ARG_TIMESTAMP", calendar.getTimeInMillis());
		// FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
		// request code, so rescheduling updates its title and time.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				context,
				requestCode,
				intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (alarmManager != null) {
			// Clears any alarm already set for this PendingIntent before setting the new time.
			alarmManager.cancel(pendingIntent);
			// From API 31 exact alarms need permission; without it the alarm falls back to an
			// inexact time that can still fire while idle.
			if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
				if (Build.VERSION.SDK_INT >= 23) {
					AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
				} else {
					alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
				}
			} else {
				if (Build.VERSION.SDK_INT >= 23) {
					AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
				} else {
					alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
				}
			}
		}
	}

	/** Sets the entry's reminder alarms; same as {@link #scheduleReminds}. */
	public static void schedule(Context context, RealmEntry entry) {
		scheduleReminds(context, entry);
	}

	public static void scheduleReminds(Context context, RealmEntry entry) {
		if (entry != null && !entry.isPaused() && entry.isShouldRemind()) {
			RealmList<RealmRemind> reminds = entry.getReminds();
			if (reminds != null && reminds.size() > 0) {
				for (RealmRemind remind : reminds) {
					String title = entry.getTitle();
					long timestamp = remind.getTimeStamp();
					int requestId = remind.getRequestId();
					int repeatType = remind.getRepeatType();
					Calendar cal = Calendar.getInstance();
					cal.setTimeInMillis(timestamp);
					// Zeroing seconds and milliseconds makes the alarm fire at the start of the
					// stored minute.
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					scheduleAlarm(context, requestId, repeatType, title, cal);
				}
			}
		}
	}

	public static void scheduleAllReminds(Context context, io.realm.Realm realm) {
		// Loads every entry; the paused and no-remind checks happen per entry inside
		// scheduleReminds.
		RealmResults entries = realm.where(RealmEntry.class).findAll();
		if (entries.size() > 0) {
			OsResults.Iterator iterator = entries.new RealmCollectionIterator();
			while (iterator.hasNext()) {
				scheduleReminds(context, (RealmEntry) iterator.next());
			}
		}
	}
}
