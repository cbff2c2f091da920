/*
 * Gives a pager exactly one blank page, so that a title strip, which takes page titles from the
 * adapter, can show a screen's heading. The title is looked up from a string resource id on each
 * call.
 */
package com.draranix.dayandnight.activities;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * One empty page whose title is shown by a screen's title strip.
 */
public class SinglePageAdapter extends PagerAdapter {

	private final Activity context;
	private final int titleId;

	public SinglePageAdapter(Activity context, int titleId) {
		this.context = context;
		this.titleId = titleId;
	}

	@Override
	public String getPageTitle(int position) {
		// The position is ignored, so every position gets the same title.
		return context.getResources().getString(titleId);
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The page is an empty View that is added here and removed in destroyItem. The same object
		// is returned as the page key, which is why isViewFromObject can compare by identity.
		View v = new View(context);
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
