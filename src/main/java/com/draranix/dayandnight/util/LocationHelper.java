/*
 * Resolves the device's coordinates from the platform LocationManager by trying the last GPS fix
 * and then the last network fix. Each fix it finds is saved through PreferencesManager, so a saved
 * pair can be returned when neither provider has one. getLatitudeLongitude does the lookup and the
 * saving together, updateLocation saves a fix passed in by a caller, and getLocation returns the
 * raw Location without reading or writing saved values.
 */
package com.draranix.dayandnight.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.draranix.dayandnight.suncalc.LatitudeLongitude;

public class LocationHelper
{
	private Context ctx;
	private PreferencesManager pm;

	public LocationHelper(Context ctx)
	{
		super();
		this.ctx = ctx;
		pm = new PreferencesManager(ctx);

	}

	public LatitudeLongitude getLatitudeLongitude()
	{
		LatitudeLongitude ll;
		LocationManager lm = (LocationManager) ctx
				.getSystemService(Context.LOCATION_SERVICE);
		Location location;

		location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);

		if (location == null)
		{
			location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

		}

		if (location == null)
		{
			// Null when no coordinate pair has ever been saved.
			ll = pm.getLastKnownLocation();
		}
		else
		{
			ll = updateLocation(location);
		}

		return ll;

	}

	public LatitudeLongitude updateLocation(Location location)
	{

		LatitudeLongitude ll;
		if (location != null)
		{
			ll = new LatitudeLongitude(location.getLatitude(),
					location.getLongitude());
			pm.setLastKnownLocation(ll);
		}
		else
		{
			ll = pm.getLastKnownLocation();
		}

		return ll;

	}

	public Location getLocation()
	{
		LocationManager lm = (LocationManager) ctx
				.getSystemService(Context.LOCATION_SERVICE);
		Location location;

		location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);

		if (location == null)
		{
			location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

		}
		return location;
	}
}
