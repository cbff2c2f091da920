/*
 * Stand-in for the ad service's request, which is not rebuilt here: it only carries the
 * location that the app hands on.
 */
package com.google.android.gms.ads;

import android.location.Location;

public class AdRequest
{
	private final Location location;

	private AdRequest(Location location)
	{
		this.location = location;
	}

	public static class Builder
	{
		private Location location;

		public Builder setLocation(Location location)
		{
			this.location = location;
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest(location);
		}
	}
}
