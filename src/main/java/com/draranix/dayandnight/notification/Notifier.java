package com.draranix.dayandnight.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.draranix.dayandnight.activities.Main;
import com.draranix.dayandnight.suncalc.LatitudeLongitude;
import com.draranix.dayandnight.suncalc.Sun;
import com.draranix.dayandnight.suncalc.Time;
import com.draranix.dayandnight.util.LocationHelper;
import com.draranix.dayandnight.util.MyLocation;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Schedules the daily morning and evening reminders, set a chosen number of minutes before sunrise
 * and sunset.
 */
public class Notifier extends MyLocation.LocationResult
{
	private static final String[] MORNING = { "أذكار الصباح", "أذكار الصباح", "اقرأ اذكار الصباح الان قبل شروق الشمس" };
	private static final String[] EVENING = { "أذكار المساء", "أذكار المساء", "اقرأ اذكار المساء الان قبل غروب الشمس" };
	private Context context;
	/**
	 * Minutes before sunset and sunrise; both stay 0 until setNotifications(int, int) is called.
	 */
	private int evening, morning;
	private LocationHelper lh;

	public Notifier(Context context)
	{
		this.context = context;
		lh = new LocationHelper(context);
	}

	@Override
	public void gotLocation(Location location)
	{
		LatitudeLongitude ll = lh.updateLocation(location);
		if (ll != null) setNotifications(ll);
	}

	public void setNotifications(LatitudeLongitude ll)
	{
		TimeZone tz = Calendar.getInstance().getTimeZone();
		// get today's sunrise and sunset times
		Calendar today = Calendar.getInstance();
		double julian = dateToJulian(today);
		boolean dst = tz.inDaylightTime(today.getTime());

		// set as notification the time with the selected minute count before it
		long sunrize = getNotificationTime(Sun.sunriseTime(julian, ll, tz, dst), morning);
		long sunset = getNotificationTime(Sun.sunsetTime(julian, ll, tz, dst), evening);

		// register
		setNotification(MORNING, sunrize, Main.MORNING_VIEW_INDEX);
		setNotification(EVENING, sunset, Main.EVENING_VIEW_INDEX);
	}

	/**
	 * Resets the notifications with the given minute counts before sunrise and sunset
	 */
	public void setNotifications(int morning, int evening)
	{
		this.morning = morning;
		this.evening = evening;
		// reset notifications
		LatitudeLongitude ll = new LocationHelper(context).getLatitudeLongitude();
		if (ll == null)
		{
			// select mecca as default lat long
			ll = new LatitudeLongitude(21.4167, 39.8167);
		}
		setNotifications(ll);
	}

	private void setNotification(String[] data, long time, int view)
	{
		PendingIntent pi = getPendingIntent(data, view);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The setRepeating call on the same PendingIntent replaces the one-shot alarm with a daily
		// one, which wakes the device too.
		am.set(AlarmManager.RTC_WAKEUP, time, pi);
		am.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pi);// repeat every 24 hours
	}

	public void cancelNotifications()
	{
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(getPendingIntent(MORNING, Main.MORNING_VIEW_INDEX));
		am.cancel(getPendingIntent(EVENING, Main.EVENING_VIEW_INDEX));
	}

	private PendingIntent getPendingIntent(String[] data, int view)
	{
		Intent i = new Intent(context, NotificationIntentReceiver.class);
		i.putExtra("ticker", data[0]);
		i.putExtra("title", data[1]);
		i.putExtra("txt", data[2]);
		i.putExtra("view", view);
		// The ticker's hash is the request code; MORNING and EVENING differ in it, so they get
		// separate PendingIntents.
		return PendingIntent.getBroadcast(context, data[0].hashCode(), i, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Returns the epoch millis of today's event minus minutesBefore, moved to tomorrow if that
	 * moment has already passed.
	 */
	private static long getNotificationTime(Time time, int minutesBefore)
	{
		Calendar today = Calendar.getInstance();
		// Forces AM so HOUR can take 0-23; setting HOUR to 13 in AM moves the time to 1 PM.
		today.set(Calendar.AM_PM, Calendar.AM);
		today.set(Calendar.HOUR, time.getHours());
		today.set(Calendar.MINUTE, time.getMinutes());
		today.set(Calendar.SECOND, (int) time.getSeconds());
		today.add(Calendar.MINUTE, -minutesBefore);
		// set for next day if the alarm now has passed
		if (today.before(Calendar.getInstance())) today.add(Calendar.DATE, 1);
		return today.getTimeInMillis();
	}

	/**
	 * Convert date to Julian Date
	 * 
	 * @param date
	 * @return the Julian Date
	 */
	private static double dateToJulian(Calendar date)
	{
		int y = date.get(Calendar.YEAR);
		int m = date.get(Calendar.MONTH) + 1;
		int d = date.get(Calendar.DAY_OF_MONTH);
		double extra = 100.0 * y + m - 190002.5;
		// The sign term adds -0.5 or +0.5 depending on whether the date is before or after the
		// reference date encoded in extra; extra is never 0 because of its .5 fraction.
		return 367.0 * y - Math.floor(7.0 * (y + Math.floor((m + 9.0) / 12.0)) / 4.0) + Math.floor(275.0 * m / 9.0) + d + 1721013.5 - 0.5 * extra / Math.abs(extra) + 0.5;
	}
}
