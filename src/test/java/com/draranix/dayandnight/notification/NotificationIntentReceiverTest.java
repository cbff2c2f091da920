/*
 * Tests the notifications posted when the reminder alarms fire. fireReminders schedules both
 * alarms through Notifier, fires the morning alarm (view 6) and then the evening alarm (view 5),
 * drains the looper after each so the posting runs, and returns every posted notification. The
 * tests then check titles, text, icon, the tap intents that open Main on the matching page, and
 * how sound and vibration follow the saved preferences.
 */
package com.draranix.dayandnight.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.draranix.dayandnight.R;
import com.draranix.dayandnight.activities.Main;
import com.draranix.dayandnight.util.PreferencesManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class NotificationIntentReceiverTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final PreferencesManager prefs = new PreferencesManager(app);

	/** Sets both reminders and fires them, morning first. */
	private List<Notification> fireReminders() {
		new Notifier(app).setNotifications(15, 15);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// The view loop sits outside the alarm loop, so the firing order is fixed whatever order
		// the alarms are listed in.
		for (int view : new int[] { 6, 5 })
			for (ScheduledAlarm alarm : alarms.getScheduledAlarms())
				if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("view", -1) == view) {
					alarms.fireAlarm(alarm);
					shadowOf(Looper.getMainLooper()).idle();
				}
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/**
	 * Finds a notification by its title extra and returns null if none matches, so a later
	 * dereference fails the test.
	 */
	private static Notification titled(List<Notification> posted, String title) {
		for (Notification n : posted)
			if (title.equals(n.extras.getString(Notification.EXTRA_TITLE)))
				return n;
		return null;
	}

	@Test
	public void eachReminderOpensItsOwnPageWithVibrationAndDefaultSound() {
		List<Notification> posted = fireReminders();
		// Exactly two notifications: one per reminder.
		assertEquals(2, posted.size());
		Notification morning = titled(posted, "أذكار الصباح"), evening = titled(posted, "أذكار المساء");
		assertEquals("أذكار الصباح", morning.tickerText.toString());
		assertEquals("اقرأ اذكار المساء الان قبل غروب الشمس", evening.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.n_icon, morning.icon);

		Intent morningTap = shadowOf(morning.contentIntent).getSavedIntent();
		Intent eveningTap = shadowOf(evening.contentIntent).getSavedIntent();
		assertEquals(Main.class.getName(), eveningTap.getComponent().getClassName());
		// Each tap opens Main on its own page: 6 for morning and 5 for evening.
		assertEquals(6, morningTap.getIntExtra("view", -1));
		assertEquals(5, eveningTap.getIntExtra("view", -1));

		// With default preferences, vibration uses the pattern 0, 100, 200, 300 ms, and with no
		// saved ringtone the default sound flag is set.
		assertArrayEquals(new long[] { 0, 100, 200, 300 }, evening.vibrate);
		assertTrue((evening.defaults & Notification.DEFAULT_SOUND) != 0);
	}

	@Test
	public void savedRingtonePlaysAndVibrationFollowsItsBox() {
		// A saved tone becomes the notification's sound URI, and turning vibration off leaves
		// vibrate null.
		prefs.setRingtone("content://media/internal/audio/media/7");
		prefs.setNotificationVibrationEnabled(false);
		Notification morning = titled(fireReminders(), "أذكار الصباح");
		assertEquals(Uri.parse("content://media/internal/audio/media/7"), morning.sound);
		assertNull(morning.vibrate);
	}

	@Test
	public void nothingIsPostedWhileNotificationsAreOff() {
		// With notifications off the alarms still fire here, but nothing is posted.
		prefs.setNotificationEnabled(false);
		assertEquals(0, fireReminders().size());
	}
}
