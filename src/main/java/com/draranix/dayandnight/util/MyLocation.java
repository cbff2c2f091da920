package com.draranix.dayandnight.util;

import android.location.Location;

/**
 * Holds the callback type through which a location fix is handed on.
 */
public class MyLocation
{
	public static abstract class LocationResult
	{
		/**
		 * Called with a fix; each subclass decides what to do with it.
		 */
		public abstract void gotLocation(Location location);
	}
}
