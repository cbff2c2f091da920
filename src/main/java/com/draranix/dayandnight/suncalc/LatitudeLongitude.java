package com.draranix.dayandnight.suncalc;

/**
 * A place on earth in decimal degrees: north and east are positive.
 */
public class LatitudeLongitude
{
	/**
	 * Stored as given, in degrees, with no range check.
	 */
	private final double latitude, longitude;

	public LatitudeLongitude(double latitude, double longitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}
}
