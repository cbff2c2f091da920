/*
 * Stand-in for the ad service's banner, which is not rebuilt here: a plain view that the layouts
 * inflate; loadAd keeps the request and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	private AdRequest request;

	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void loadAd(AdRequest request)
	{
		this.request = request;
	}
}
