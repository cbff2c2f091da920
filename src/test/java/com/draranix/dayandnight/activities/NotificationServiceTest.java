/*
 * Checks that handling NotificationService's intent, as queued by its static start helper,
 * schedules the two daily alarms when notifications are enabled and leaves none when they are off.
 */
package com.draranix.dayandnight.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.draranix.dayandnight.notification.NotifierTest;
import com.draranix.dayandnight.util.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

	@Test
	public void resetsBothAlarmsOnlyWhileNotificationsAreOn() {
		Context app = RuntimeEnvironment.getApplication();
		NotificationService.start(app);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// The service is built from the intent that start queued, and onHandleIntent is then
		// called directly, once per preference state.
		NotificationService service = Robolectric.buildService(NotificationService.class, started).create().get();

		new PreferencesManager(app).setNotificationEnabled(false);
		service.onHandleIntent(started);
		assertEquals(0, NotifierTest.alarms().size());

		new PreferencesManager(app).setNotificationEnabled(true);
		new PreferencesManager(app).setMorningNotificationTime(45);
		service.onHandleIntent(started);
		// The morning alarm moves to 45 minutes before sunrise and the evening one stays at 15.
		// With no fix or saved place, they are checked against Mecca.
		NotifierTest.assertAlarmsAt(NotifierTest.MECCA, 45, 15);
	}
}
