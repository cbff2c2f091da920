/*
 * Tests how Notifier picks a place and times the two daily alarms, with the default time zone
 * switched to Asia/Riyadh and restored after each test. The place comes from the GPS fix, else the
 * network fix, else a location saved in preferences, else Mecca, and a fix that is used gets
 * saved. assertAlarmsAt, shared with other test classes, recomputes today's sunrise and sunset
 * with Sun in the default zone and checks each alarm's minute of day.
 */
package com.draranix.dayandnight.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.draranix.dayandnight.suncalc.LatitudeLongitude;
import com.draranix.dayandnight.suncalc.Sun;
import com.draranix.dayandnight.suncalc.Time;
import com.draranix.dayandnight.util.PreferencesManager;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class NotifierTest {

	/**
	 * Public because other test classes check against this fallback place; LONDON is
	 * package-visible for this package's tests.
	 */
	public static final LatitudeLongitude MECCA = new LatitudeLongitude(21.4167, 39.8167);
	static final LatitudeLongitude LONDON = new LatitudeLongitude(51.5074, -0.1278);
	private static final LatitudeLongitude CAIRO = new LatitudeLongitude(30.0444, 31.2357);

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the location service, through which the last known fix is set per provider.
	 */
	private final ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
	private TimeZone zone;

	@Before
	public void riyadhTime() {
		// The default zone is JVM-wide, so it is saved here and restored after each test to keep
		// Riyadh from leaking into other tests.
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"));
	}

	@After
	public void restoreTime() {
		TimeZone.setDefault(zone);
	}

	private static Location fix(String provider, LatitudeLongitude ll) {
		Location location = new Location(provider);
		location.setLatitude(ll.getLatitude());
		location.setLongitude(ll.getLongitude());
		return location;
	}

	public static List<ScheduledAlarm> alarms() {
		Context app = RuntimeEnvironment.getApplication();
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	/**
	 * Picks the alarm whose intent carries this view (the last one if several do), then checks
	 * that it is a daily RTC_WAKEUP alarm due within the next day.
	 */
	private static void assertAlarm(int view, Time sunTime, int minutesBefore) {
		ScheduledAlarm alarm = null;
		for (ScheduledAlarm a : alarms())
			if (shadowOf(a.operation).getSavedIntent().getIntExtra("view", -1) == view)
				alarm = a;
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		long now = System.currentTimeMillis();
		assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		// floorMod wraps across midnight: sunrise at 00:10 with a 15-minute lead gives -5, which
		// becomes 1435, that is 23:55.
		int expected = Math.floorMod(sunTime.getHours() * 60 + sunTime.getMinutes() - minutesBefore, 24 * 60);
		// Both sides drop seconds, so the alarm's minute must equal the sun time's truncated
		// minute minus the lead.
		assertEquals(expected, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
	}

	/** Daily waking alarms, the morning one (page 6) before sunrise and the evening one (page 5) before sunset. */
	public static void assertAlarmsAt(LatitudeLongitude ll, int morning, int evening) {
		// Converts today's epoch day to a Julian date at 0h UT, since epoch day 0 is Julian date
		// 2440587.5.
		double today = LocalDate.now().toEpochDay() + 2440587.5;
		TimeZone tz = TimeZone.getDefault();
		// Summer time is judged by whether the zone is in daylight time now, which matches the dst
		// flag that Sun turns into one extra hour.
		boolean summerTime = tz.inDaylightTime(new Date());
		// Exactly two alarms must exist before each is checked.
		assertEquals(2, alarms().size());
		assertAlarm(6, Sun.sunriseTime(today, ll, tz, summerTime), morning);
		assertAlarm(5, Sun.sunsetTime(today, ll, tz, summerTime), evening);
	}

	@Test
	public void gpsFixWinsOverNetworkAndIsSaved() {
		// With both providers set, London from GPS must be used over Cairo from the network, and
		// London is what gets saved.
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, LONDON));
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, CAIRO));
		new Notifier(app).setNotifications(30, 45);
		assertAlarmsAt(LONDON, 30, 45);
		assertEquals(LONDON.getLatitude(), new PreferencesManager(app).getLastKnownLocation().getLatitude(), 0);
	}

	@Test
	public void placeFallsBackToNetworkThenSavedPairThenMecca() {
		Notifier notifier = new Notifier(app);
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, CAIRO));
		notifier.setNotifications(15, 60);
		assertAlarmsAt(CAIRO, 15, 60);

		// Clearing the network fix leaves only the saved London to fall back on.
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		new PreferencesManager(app).setLastKnownLocation(LONDON);
		notifier.setNotifications(15, 60);
		assertAlarmsAt(LONDON, 15, 60);

		// Clearing the preferences file named after the package removes the saved place, so Mecca
		// is used.
		app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().clear().commit();
		notifier.setNotifications(15, 60);
		assertAlarmsAt(MECCA, 15, 60);
	}

	@Test
	public void summerTimeMovesTheAlarmsWithTheClock() {
		// a zone that keeps summer time today: London from March to October, else Sydney
		TimeZone london = TimeZone.getTimeZone("Europe/London");
		// Whichever zone is chosen, assertAlarmsAt reads the same default zone, so the expected
		// times include the extra hour too.
		TimeZone.setDefault(london.inDaylightTime(new Date()) ? london : TimeZone.getTimeZone("Australia/Sydney"));
		new Notifier(app).setNotifications(15, 15);
		assertAlarmsAt(MECCA, 15, 15);
	}

	@Test
	public void cancelRemovesBothAlarms() {
		Notifier notifier = new Notifier(app);
		notifier.setNotifications(15, 15);
		// Cancelling must remove both alarms, not just the next one due.
		notifier.cancelNotifications();
		assertEquals(0, alarms().size());
	}

	@Test
	public void gotLocationSavesTheFixAndReschedules() {
		Notifier notifier = new Notifier(app);
		notifier.setNotifications(30, 30);
		// With no fix at first the schedule is for Mecca. A fix delivered through the location
		// callback replaces it with a schedule for London and is saved.
		notifier.gotLocation(fix(LocationManager.GPS_PROVIDER, LONDON));
		assertAlarmsAt(LONDON, 30, 30);
		assertEquals(LONDON.getLongitude(), new PreferencesManager(app).getLastKnownLocation().getLongitude(), 0);
	}
}
