/*
 * Shows the about screen: the about layout gets a pager with one blank page titled by the about
 * string, so the title strip above it has a heading to show, and backToHome closes the screen.
 */
package com.draranix.dayandnight.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.draranix.dayandnight.R;
import com.viewpagerindicator.TitlePageIndicator;

/**
 * A short text about the app under its title strip.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		TitlePageIndicator indicator = (TitlePageIndicator) findViewById(R.id.indicator);
		// The indicator reads its titles from the pager's adapter, so the adapter has to be set
		// before the indicator is attached on the next line.
		pager.setAdapter(new SinglePageAdapter(this, R.string.about));
		indicator.setViewPager(pager);
	}

	/**
	 * The View parameter lets this serve as a click handler, and the view is not used. Finishing
	 * returns to whichever screen started this one.
	 */
	public void backToHome(View v) {
		finish();
	}

}
