package com.draranix.dayandnight.suncalc;

import java.util.TimeZone;

/**
 * Sunrise and sunset by the standard sunrise equation, for the day of a Julian date (as at 0h UT).
 */
public class Sun
{
	private static final double J2000 = 2451545.0;
	/** Apparent altitude of the sun's centre at rise and set: refraction and the solar disc. */
	private static final double HORIZON = -0.833;
	private static final double OBLIQUITY = 23.4397;

	public static Time sunriseTime(double julian, LatitudeLongitude ll, TimeZone tz, boolean dst)
	{
		return localTime(eventJulian(julian, ll, -1), tz, dst);
	}

	public static Time sunsetTime(double julian, LatitudeLongitude ll, TimeZone tz, boolean dst)
	{
		return localTime(eventJulian(julian, ll, 1), tz, dst);
	}

	/**
	 * The Julian date of sunrise (sign -1) or sunset (sign 1) on that day.
	 */
	private static double eventJulian(double julian, LatitudeLongitude ll, int sign)
	{
		// Days from J2000 to this day's noon. A 0h UT date such as 2451545.5 gives 0.5009, which
		// rounds up to 1.
		double n = Math.ceil(julian - J2000 + 0.0009);
		// East longitudes bring local noon earlier. 39.8167 east is about 0.1106 days, near 2h39m,
		// before 12h UT.
		double meanNoon = n - ll.getLongitude() / 360;
		double m = Math.toRadians((357.5291 + 0.98560028 * meanNoon) % 360);
		double center = 1.9148 * Math.sin(m) + 0.02 * Math.sin(2 * m) + 0.0003 * Math.sin(3 * m);
		double lambda = Math.toRadians((Math.toDegrees(m) + center + 180 + 102.9372) % 360);
		double transit = J2000 + meanNoon + 0.0053 * Math.sin(m) - 0.0069 * Math.sin(2 * lambda);
		double sinDeclination = Math.sin(lambda) * Math.sin(Math.toRadians(OBLIQUITY));
		double cosDeclination = Math.cos(Math.asin(sinDeclination));
		double phi = Math.toRadians(ll.getLatitude());
		// Outside -1..1 the sun stays above or below the horizon all day, and acos yields NaN.
		double cosHourAngle = (Math.sin(Math.toRadians(HORIZON)) - Math.sin(phi) * sinDeclination)
				/ (Math.cos(phi) * cosDeclination);
		// The hour angle in degrees over 360 is the fraction of a day before or after transit.
		return transit + sign * Math.toDegrees(Math.acos(cosHourAngle)) / 360;
	}

	/**
	 * Julian dates start at noon UT; the result is in the zone's standard time, an hour later with dst.
	 */
	private static Time localTime(double julian, TimeZone tz, boolean dst)
	{
		// 2451546.0 plus 0.5 leaves a fraction of 0.5, which is 12h UT; with a +3 hour raw offset
		// it reads 15:00.
		double utcHours = (julian + 0.5 - Math.floor(julian + 0.5)) * 24;
		return new Time(utcHours + tz.getRawOffset() / 3600000.0 + (dst ? 1 : 0));
	}
}
