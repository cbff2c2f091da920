/*
 * A screen for notification settings: the on/off switch, sound, vibration, ringtone, and the
 * morning and evening times. Each change is written to PreferencesManager at once. Changes that
 * affect scheduling call Notifier again with both stored times, or cancel when notifications are
 * turned off. The sound and vibration boxes are enabled only while notifications are on, and the
 * ringtone button only while sound is checked.
 */
package com.draranix.dayandnight.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.draranix.dayandnight.R;
import com.draranix.dayandnight.notification.Notifier;
import com.draranix.dayandnight.util.PreferencesManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.viewpagerindicator.TitlePageIndicator;

public class Setting extends Activity {

	private Notifier notifier;
	private CheckBox notification;
	private CheckBox sound;
	private CheckBox viberation;
	private PreferencesManager prefs;
	private Button ringtone;

	/**
	 * Spinner rows stand for multiples of this step: row i maps to (i + 1) * 15, so rows 0, 1 and
	 * 2 give 15, 30 and 45.
	 */
	private static final int TIME_STEP = 15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		notifier = new Notifier(this);
		
		SinglePageAdapter pageAdapter = new SinglePageAdapter(this,R.string.setting);
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		TitlePageIndicator indicator = (TitlePageIndicator) findViewById(R.id.indicator);
		pager.setAdapter(pageAdapter);
		indicator.setViewPager(pager);
		
		prefs = new PreferencesManager(this);
		notification = (CheckBox) findViewById(R.id.notification);
		sound = (CheckBox) findViewById(R.id.sound);
		viberation = (CheckBox) findViewById(R.id.viberation);
		ringtone = (Button) findViewById(R.id.ringtone);

		boolean notificationEnabled = prefs.isNotificationEnabled();
		notification.setChecked(notificationEnabled);
		
		boolean soundEnabled = prefs.isNotificationSoundEnabled();
		sound.setChecked(soundEnabled);
		sound.setEnabled(notificationEnabled);
		// The ringtone button follows the sound box's checked state, not the notification switch.
		ringtone.setEnabled(soundEnabled);
		
		viberation.setChecked(prefs.isNotificationVibrationEnabled());
		viberation.setEnabled(notificationEnabled);

		Spinner mspinner = (Spinner) findViewById(R.id.mspinner);
		Spinner espinner = (Spinner) findViewById(R.id.espinner);

		// One adapter over R.array.notification_times feeds both spinners, so the two lists have
		// the same rows.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.notification_times,
				android.R.layout.simple_spinner_item);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		mspinner.setAdapter(adapter);
		// This reverses the mapping in the listener: a stored 30 gives 30 / 15 - 1 = row 1, so a
		// stored value must be a positive multiple of TIME_STEP to land on its row.
		mspinner.setSelection((prefs.getMorningNotificationTime()/TIME_STEP)-1);
		mspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				prefs.setMorningNotificationTime((position+1)*TIME_STEP);
				// Both times are passed each time, since setNotifications takes the pair.
				notifier.setNotifications(prefs.getMorningNotificationTime(),prefs.getEveningNotificationTime());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		espinner.setAdapter(adapter);
		espinner.setSelection((prefs.getEveningNotificationTime()/TIME_STEP)-1);
		espinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				prefs.setEveningNotificationTime((position+1)*TIME_STEP);
				notifier.setNotifications(prefs.getMorningNotificationTime(),prefs.getEveningNotificationTime());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		mAdView.loadAd(adRequest);
	}

	public void onNotificationClick(View v) {
		boolean enabled = notification.isChecked();
		sound.setEnabled(enabled);
		viberation.setEnabled(enabled);
		prefs.setNotificationEnabled(enabled);
		// The sub-options are enabled or disabled first; then turning on schedules with the stored
		// times, and turning off cancels through Notifier.
		if (enabled)
			notifier.setNotifications(prefs.getMorningNotificationTime(),prefs.getEveningNotificationTime());
		else
			notifier.cancelNotifications();
	}

	public void onSoundClick(View v) {
		boolean enabled = sound.isChecked();
		prefs.setNotificationSoundEnabled(enabled);
		ringtone.setEnabled(enabled);	
	}	

	public void onViberateClick(View v) {
		prefs.setNotificationVibrationEnabled(viberation.isChecked());
	}
	

	public void openRingtoneManager(View v) {
		// An empty stored string means no ringtone has been chosen, so the picker gets a null
		// existing URI instead of a parsed one.
		String uri = prefs.getRingtone();
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
		if(uri.length()>0)
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(uri));
		else
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri) null);
		// The request code is 11, but onActivityResult does not check it, so any OK result
		// carrying a picked URI is taken as a ringtone choice.
		startActivityForResult(intent, 11);
	}

	// this method will be called when choose ringtone from ringtone manager
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == Activity.RESULT_OK) {
			Uri uri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			// A null picked URI leaves the stored ringtone unchanged.
			if (uri != null) {
				prefs.setRingtone(uri.toString());
				// Notifications are set again after the ringtone is saved, using the same stored
				// times.
				notifier.setNotifications(prefs.getMorningNotificationTime(),prefs.getEveningNotificationTime());
			}
		}
	}

	public void backToHome(View v) {
		finish();
	}

}
