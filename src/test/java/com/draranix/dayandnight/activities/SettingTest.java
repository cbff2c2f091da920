/*
 * Robolectric tests of the alarm settings screen, opened through Main's alarm click. The tests
 * check that the notification, sound and viberation boxes save their state and enable or disable
 * the controls that depend on them. They also check that the two time spinners save minutes and
 * move the alarms, and that the ringtone button starts the system picker and stores the chosen
 * tone for next time.
 */
package com.draranix.dayandnight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.draranix.dayandnight.R;
import com.draranix.dayandnight.notification.NotifierTest;
import com.draranix.dayandnight.util.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	private Setting screen;
	private PreferencesManager prefs;

	@Before
	public void openFromMain() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.onAlarmClick(null);
		screen = Robolectric.buildActivity(Setting.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Drains work the screen posted during setup, so every test starts from a settled screen.
		shadowOf(Looper.getMainLooper()).idle();
		prefs = new PreferencesManager(screen);
	}

	@Test
	public void notificationBoxCancelsOrSchedulesAndGatesSoundAndVibration() {
		CheckBox notification = (CheckBox) screen.findViewById(R.id.notification);
		// Notifications start enabled, so the first click turns them off: both alarms are
		// cancelled and the sound and viberation boxes are disabled.
		notification.performClick();
		assertFalse(prefs.isNotificationEnabled());
		assertEquals(0, NotifierTest.alarms().size());
		assertFalse(screen.findViewById(R.id.sound).isEnabled());
		assertFalse(screen.findViewById(R.id.viberation).isEnabled());

		// The second click turns notifications back on and reschedules at the default 15 minutes
		// before sunrise and before sunset.
		notification.performClick();
		assertTrue(prefs.isNotificationEnabled());
		NotifierTest.assertAlarmsAt(NotifierTest.MECCA, 15, 15);
		assertTrue(screen.findViewById(R.id.sound).isEnabled());
		assertTrue(screen.findViewById(R.id.viberation).isEnabled());
	}

	@Test
	public void soundBoxGatesRingtoneButton() {
		((CheckBox) screen.findViewById(R.id.sound)).performClick();
		assertFalse(prefs.isNotificationSoundEnabled());
		assertFalse(screen.findViewById(R.id.ringtone).isEnabled());
	}

	@Test
	public void spinnerChoicesAreSavedAndMoveTheAlarms() {
		((Spinner) screen.findViewById(R.id.mspinner)).setSelection(2);
		((Spinner) screen.findViewById(R.id.espinner)).setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(45, prefs.getMorningNotificationTime());
		assertEquals(60, prefs.getEveningNotificationTime());
		NotifierTest.assertAlarmsAt(NotifierTest.MECCA, 45, 60);
	}

	@Test
	public void pickedRingtoneIsSavedAndPreselectedNextTime() {
		// A fixed content URI, used only as a value to round-trip through the picker result and
		// preferences.
		Uri tone = Uri.parse("content://media/internal/audio/media/7");
		screen.findViewById(R.id.ringtone).performClick();
		// The button starts the ringtone picker for a result, limited to notification tones. The
		// picked URI in the result is saved as a string.
		Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
		assertEquals(RingtoneManager.TYPE_NOTIFICATION, picker.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, 0));
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
		assertEquals(tone.toString(), prefs.getRingtone());

		// Reopening the picker passes the saved tone as the existing URI, so it is preselected.
		screen.findViewById(R.id.ringtone).performClick();
		picker = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(tone, picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
	}
}
