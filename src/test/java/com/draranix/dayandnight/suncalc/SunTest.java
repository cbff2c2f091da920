/*
 * Checks that Sun's sunrise and sunset for a Julian date, location and time zone fall within two
 * minutes of expected clock times, and that passing true as the last argument makes the result one
 * hour later.
 */
package com.draranix.dayandnight.suncalc;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

public class SunTest {

	/** Julian dates at 0h UT, as Notifier computes them. */
	private static final double JUNE_21_2024 = 2460482.5, DECEMBER_21_2024 = 2460665.5;

	private static void assertTime(int hours, int minutes, Time time) {
		// Converts the time to minutes since midnight so one tolerance covers both hours and
		// minutes.
		double got = time.getHours() * 60 + time.getMinutes() + time.getSeconds() / 60;
		// A delta of 2 lets a result pass if it is within two minutes either side, e.g. 952 to 956
		// for 15:54.
		assertEquals(hours * 60 + minutes, got, 2);
	}

	@Test
	public void sunriseAndSunsetInStandardTimeAndAnHourLaterWithDst() {
		LatitudeLongitude mecca = new LatitudeLongitude(21.4167, 39.8167);
		TimeZone utc3 = TimeZone.getTimeZone("GMT+3");
		assertTime(5, 39, Sun.sunriseTime(JUNE_21_2024, mecca, utc3, false));
		assertTime(19, 6, Sun.sunsetTime(JUNE_21_2024, mecca, utc3, false));

		LatitudeLongitude london = new LatitudeLongitude(51.5074, -0.1278);
		TimeZone utc = TimeZone.getTimeZone("UTC");
		assertTime(8, 4, Sun.sunriseTime(DECEMBER_21_2024, london, utc, false));
		assertTime(15, 54, Sun.sunsetTime(DECEMBER_21_2024, london, utc, false));
		assertTime(16, 54, Sun.sunsetTime(DECEMBER_21_2024, london, utc, true));
	}
}
