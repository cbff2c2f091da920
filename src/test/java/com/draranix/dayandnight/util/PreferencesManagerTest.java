/*
 * Runs PreferencesManager under Robolectric and writes raw keys straight into its preferences file
 * to check defaults, capping, view-index bounds, the location pair, the ad throttle and the apps
 * count.
 */
package com.draranix.dayandnight.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.draranix.dayandnight.suncalc.LatitudeLongitude;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesManagerTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final PreferencesManager prefs = new PreferencesManager(app);
	/**
	 * This is the file the manager is expected to read, so raw edits here reach it.
	 */
	private final SharedPreferences stored = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);

	@Test
	public void defaultsCapsPageIndexAndLocationPair() {
		assertTrue(prefs.isNotificationEnabled());
		assertFalse(prefs.withTashkeel());
		assertEquals(25, prefs.getTextSize(), 0);
		assertEquals(15, prefs.getMorningNotificationTime());
		assertEquals(6, prefs.getSelectedView());

		// Stored values above 60 read back as 60, and the capped value is written back too.
		stored.edit().putInt("M_NOTIFICATION_TIME", 90).putInt("E_NOTIFICATION_TIME", 75).commit();
		assertEquals(60, prefs.getMorningNotificationTime());
		assertEquals(60, prefs.getEveningNotificationTime());
		assertEquals(60, stored.getInt("M_NOTIFICATION_TIME", 0));
		assertEquals(60, stored.getInt("E_NOTIFICATION_TIME", 0));

		// Indices 7 and -1 are rejected, leaving the default 6, while 0 is kept.
		prefs.setSelectedView(7);
		assertEquals(6, prefs.getSelectedView());
		prefs.setSelectedView(-1);
		assertEquals(6, prefs.getSelectedView());
		prefs.setSelectedView(0);
		assertEquals(0, prefs.getSelectedView());

		assertNull(prefs.getLastKnownLocation());
		// A latitude without a longitude still gives no location.
		stored.edit().putString("LATITUDE", "21.5").commit();
		assertNull(prefs.getLastKnownLocation());
		prefs.setLastKnownLocation(new LatitudeLongitude(51.5074, -0.1278));
		assertEquals(-0.1278, prefs.getLastKnownLocation().getLongitude(), 0);
	}

	@Test
	public void fullscreenAdAtMostOnceInThreeHoursAndAppsCount() {
		// The first check stamps the time; backdating it past three hours allows another.
		assertTrue(prefs.canShowFullscreenAd());
		assertFalse(prefs.canShowFullscreenAd());
		stored.edit().putLong("LAST_AD_TIME", System.currentTimeMillis() - 3 * 60 * 60 * 1000 - 1000).commit();
		assertTrue(prefs.canShowFullscreenAd());

		// -1 means no count stored.
		assertEquals(-1, prefs.getAppsCount());
		prefs.setAppsCount(12);
		assertEquals(12, prefs.getAppsCount());
	}
}
