package com.draranix.dayandnight.suncalc;

/**
 * A time of day: whole hours (0-23) and minutes, and seconds with their fraction.
 */
public class Time
{
	private final int hours, minutes;
	private final double seconds;

	/**
	 * Splits a time of day given in hours, wrapped into 0-24.
	 */
	public Time(double hours)
	{
		// Java's % keeps the sign, so -1.5 needs the extra +24 to become 22.5, read as 22:30:00.
		double h = ((hours % 24) + 24) % 24;
		this.hours = (int) h;
		double m = (h - this.hours) * 60;
		this.minutes = (int) m;
		this.seconds = (m - this.minutes) * 60;
	}

	public int getHours()
	{
		return hours;
	}

	public int getMinutes()
	{
		return minutes;
	}

	public double getSeconds()
	{
		return seconds;
	}
}
