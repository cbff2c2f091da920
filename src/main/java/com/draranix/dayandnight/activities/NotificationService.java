/*
 * A background service that schedules the morning and evening notifications. start sends it an
 * intent carrying its private action, and onHandleIntent runs setAlarms only for that action.
 */
package com.draranix.dayandnight.activities;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.draranix.dayandnight.notification.Notifier;
import com.draranix.dayandnight.util.PreferencesManager;

public class NotificationService extends IntentService {

	private static final String ACTION_SET_ALARMS = "com.draranix.dayandnight.activities.action.setALarms";

	public static void start(Context context) {
		Intent intent = new Intent(context, NotificationService.class);
		intent.setAction(ACTION_SET_ALARMS);
		context.startService(intent);
	}

	public NotificationService() {
		super("NotificationService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_SET_ALARMS.equals(action)) {
				setAlarms();
			}
		}
	}

	private void setAlarms(){
		PreferencesManager prefs = new PreferencesManager(getApplicationContext());
		// Preferences are read again here, so nothing is scheduled if notifications were turned
		// off after start was called.
		if(prefs.isNotificationEnabled()){
			Notifier notifier = new Notifier(getApplicationContext());
			notifier.setNotifications(prefs.getMorningNotificationTime(), prefs.getEveningNotificationTime());
		}
	}

}
