/*
 * Typed access to app settings kept in the preferences store inherited from
 * CommonPreferencesManager. Each getter reads one key and falls back to a default when the key is
 * absent, and each setter writes one key and commits at once. A few getters also bound what they
 * return. Location is kept as a pair of string keys so LocationHelper can fall back to it.
 */
package com.draranix.dayandnight.util;

import android.content.Context;

import com.draranix.dayandnight.commons.CommonPreferencesManager;
import com.draranix.dayandnight.suncalc.LatitudeLongitude;

public class PreferencesManager extends CommonPreferencesManager
{

	/**
	 * Only these key strings are persisted, so changing one leaves values saved under the old
	 * string unread; NOTIFICATIONS_VIBIRATION and SELECTEDFONT must keep their spellings as
	 * written.
	 */
	private static final String RINGTONE = "RINGTONE";

	private static final String E_NOTIFICATION_TIME = "E_NOTIFICATION_TIME";
	private static final String M_NOTIFICATION_TIME = "M_NOTIFICATION_TIME";
	private static final String NOTIFICATION_TIME = "NOTIFICATION_TIME";
	private static final String SELECTED_VIEW = "SELECTED_VIEW";
	private static final String NOTIFICATIONS = "NOTIFICATIONS";
	private static final String DST = "DST";
	private static final String TEXT_SIZE = "TEXT_SIZE";
	private static final String NOTIFICATIONS_VIBIRATION = "NOTIFICATIONS_VIBIRATION";
	private static final String NOTIFICATIONS_SOUND = "NOTIFICATIONS_SOUND";
	private static final String TASHKEEL = "TASHKEEL";
	/**
	 * Default for both the morning and the evening notification time when none has been saved.
	 */
	private static final int TIME_STEP = 15;
	private static final String SELECTED_FONT = "SELECTEDFONT";

	/**
	 * Coordinates are saved as text by string concatenation and parsed back with
	 * Double.parseDouble, which keeps the full double value.
	 */
	private static final String LATITUDE = "LATITUDE";
	private static final String LONGITUDE = "LONGITUDE";

	public PreferencesManager(Context ctx)
	{
		super(ctx);

	}

	public boolean isNotificationEnabled()
	{
		return preferences.getBoolean(NOTIFICATIONS, true);
	}

	public void setNotificationEnabled(boolean enabled)
	{
		preferences.edit().putBoolean(NOTIFICATIONS, enabled).commit();
	}

	public boolean isNotificationVibrationEnabled()
	{
		return preferences.getBoolean(NOTIFICATIONS_VIBIRATION, true);
	}

	public void setNotificationVibrationEnabled(boolean enabled)
	{
		preferences.edit().putBoolean(NOTIFICATIONS_VIBIRATION, enabled)
				.commit();
	}

	public boolean isNotificationSoundEnabled()
	{
		return preferences.getBoolean(NOTIFICATIONS_SOUND, true);
	}

	public void setNotificationSoundEnabled(boolean enabled)
	{
		preferences.edit().putBoolean(NOTIFICATIONS_SOUND, enabled).commit();
	}

	public float getTextSize()
	{
		return preferences.getFloat(TEXT_SIZE, 25);
	}

	public void setTextSize(float textSize)
	{
		preferences.edit().putFloat(TEXT_SIZE, textSize).commit();
	}

	public boolean isDstEnabled()
	{
		return preferences.getBoolean(DST, false);
	}

	public void setSelectedView(int selectedView)
	{
		preferences.edit().putInt(SELECTED_VIEW, selectedView).commit();
	}

	public int getSelectedView()
	{
		int ret = preferences.getInt(SELECTED_VIEW, 6);
		// Bounds the view index to 0 through 6: a stored 7 and a stored -1 both come back as 6,
		// and the bounded value is not written back.
		if (ret <= -1 || ret >= 7) ret = 6;

		return ret;
	}

	public void setNotificationTime(int time)
	{
		preferences.edit().putInt(NOTIFICATION_TIME, time).commit();
	}

	public String getRingtone()
	{
		return preferences.getString(RINGTONE, "");
	}

	public void setRingtone(String ringtone)
	{
		preferences.edit().putString(RINGTONE, ringtone).commit();
	}

	public int getEveningNotificationTime()
	{
		int ret = preferences.getInt(E_NOTIFICATION_TIME, TIME_STEP);
		// Values above 60 are capped and the cap is saved, so a stored 90 returns 60 now and later
		// reads find 60; there is no lower bound.
		if (ret > 60)
		{
			ret = 60;
			setEveningNotificationTime(ret);
		}
		return ret;
	}

	public int getMorningNotificationTime()
	{
		int ret = preferences.getInt(M_NOTIFICATION_TIME, TIME_STEP);
		if (ret > 60)
		{
			ret = 60;
			setMorningNotificationTime(ret);
		}
		return ret;
	}

	public void setEveningNotificationTime(int time)
	{
		preferences.edit().putInt(E_NOTIFICATION_TIME, time).commit();
	}

	public void setMorningNotificationTime(int time)
	{
		preferences.edit().putInt(M_NOTIFICATION_TIME, time).commit();
	}

	public LatitudeLongitude getLastKnownLocation()
	{
		LatitudeLongitude ll = null;
		String latitude = preferences.getString(LATITUDE, "");
		String longitude = preferences.getString(LONGITUDE, "");

		// Null is returned unless both coordinates were saved; a half-written pair, possible
		// because setLastKnownLocation commits each key separately, also yields null.
		if (!latitude.equals("") && !longitude.equals(""))
		{
			ll = new LatitudeLongitude(Double.parseDouble(latitude),
					Double.parseDouble(longitude));
		}

		return ll;
	}

	public void setLastKnownLocation(LatitudeLongitude ll)
	{
		// ll must be non-null; each coordinate is committed in its own edit.
		preferences.edit().putString(LATITUDE, ll.getLatitude() + "").commit();
		preferences.edit().putString(LONGITUDE, ll.getLongitude() + "").commit();

	}

	public int getSelectedFont()
	{
		return preferences.getInt(SELECTED_FONT, 0);
	}

	public void setSelectedFont(int font)
	{
		preferences.edit().putInt(SELECTED_FONT, font).commit();
	}

	public boolean withTashkeel()
	{
		return preferences.getBoolean(TASHKEEL, false);
	}

	public void setTashkeel(Boolean withTashkeel)
	{
		// A null Boolean throws NullPointerException when it is unboxed for putBoolean.
		preferences.edit().putBoolean(TASHKEEL, withTashkeel).commit();
	}

}
