/*
 * Keeps app-wide values in a private SharedPreferences file named after the package: an apps count
 * and the time a fullscreen ad was last allowed.
 */
package com.draranix.dayandnight.commons;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonPreferencesManager
{
	private static final String LAST_AD_TIME = "LAST_AD_TIME", APPS_COUNT = "APPS_COUNT";
	public Context context;
	protected SharedPreferences preferences;

	public CommonPreferencesManager(Context context)
	{
		this.context = context;
		preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	public void setAppsCount(final int count)
	{
		preferences.edit().putInt(APPS_COUNT, count).commit();
	}

	public int getAppsCount()
	{
		// -1 means no count was ever stored.
		return preferences.getInt(APPS_COUNT, -1);
	}

	/**
	 * Checks and records in one step, so a true result starts a new three-hour window; e.g. a call
	 * two hours after a true result returns false and leaves the stored time unchanged, while the
	 * first call ever passes because the default is 0.
	 */
	public boolean canShowFullscreenAd()
	{
		long now = System.currentTimeMillis();
		// more than three hours from last time showing the ad
		boolean canShowFullscreenAd = now - preferences.getLong(LAST_AD_TIME, 0) > 1000 * 60 * 60 * 3;
		if (canShowFullscreenAd)
		{
			preferences.edit().putLong(LAST_AD_TIME, now).commit();
		}
		return canShowFullscreenAd;
	}
}
