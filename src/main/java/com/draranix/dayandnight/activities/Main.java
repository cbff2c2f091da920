/*
 * Hosts the main pager of dhikr lists with a title indicator, share, menu and navigation buttons,
 * and an ad banner. On create it loads the stored text size into the static
 * TextSizeArrayAdapter.textSize, opens the page named by the launching intent or the last saved
 * one, and starts NotificationService when notifications are on. The current page is saved on
 * stop. After a screen started for a result returns, every list adapter is told to redraw so size
 * changes show.
 */
package com.draranix.dayandnight.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.draranix.dayandnight.R;
import com.draranix.dayandnight.commons.Actions;
import com.draranix.dayandnight.ui.TextSizeArrayAdapter;
import com.draranix.dayandnight.util.LocationHelper;
import com.draranix.dayandnight.util.PreferencesManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.viewpagerindicator.TitlePageIndicator;

public class Main extends Activity {

	public final static String APP_URL = " http://links.example/azkar";

	/**
	 * These pager indexes match the last two entries of MainViewPagerAdapter's titles and adapters
	 * arrays.
	 */
	public final static int EVENING_VIEW_INDEX = 5;
	public final static int MORNING_VIEW_INDEX = 6;

	private ViewPager pager;
	private TitlePageIndicator indicator;
	private MainViewPagerAdapter pageAdapter;
	public static PreferencesManager prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		prefs = new PreferencesManager(this);

		TextSizeArrayAdapter.textSize = prefs.getTextSize();

		// The intent extra "view" picks the starting page; -1 means it is absent, and any negative
		// value falls back to the page saved in onStop.
		int selectedView = getIntent().getIntExtra("view", -1);
		if (selectedView < 0)
			selectedView = prefs.getSelectedView();
		
		pageAdapter = new MainViewPagerAdapter(this,prefs);
		pager = (ViewPager) findViewById(R.id.viewpager);
		indicator = (TitlePageIndicator) findViewById(R.id.indicator);
		pager.setAdapter(pageAdapter);
		pager.setCurrentItem(selectedView);
		indicator.setViewPager(pager);
		indicator.setCurrentItem(selectedView);
		
		if(prefs.isNotificationEnabled())
			NotificationService.start(getApplicationContext());

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.setLocation(new LocationHelper(this).getLocation())
		.build();
		mAdView.loadAd(adRequest);
	}

	private void notifyTextSizeChanged() {
		// The adapters are reused whenever a page is rebuilt, so notifying them is enough to
		// redraw every list at the current static text size.
		for(TextSizeArrayAdapter adapter:pageAdapter.adapters)
			adapter.notifyDataSetChanged();
	}

	public boolean onAlarmClick(View v) {
		Intent i = new Intent(this,Setting.class);
		startActivity(i);
		return false;
	}

	public boolean onAboutClick(View v) {
		Intent i = new Intent(this,About.class);
		startActivity(i);
		return false;
	}

	public boolean onShareClick(View v) {
		int i = pager.getCurrentItem();
		String subject = pageAdapter.titles[i];
		// Pages above index 1 get a prefix word and a space before their title; indexes 0 and 1
		// are used as they are.
		if(i>1)
			subject = "أذكار "+subject;
		// The subject is the page title plus APP_URL, whose leading space separates the two; the
		// body is the page's items joined into one string.
		String body = pageAdapter.adapters[i].getJoindItems();
		Actions.share(this, subject+APP_URL, body);
		return false;
	}

	public boolean onFontClick(View v) {
		Intent i = new Intent(this,FontSettings.class);
		// Started for a result so that onActivityResult runs on return and refreshes the text
		// size; request code 0 is not checked there.
		startActivityForResult( i,0);
		return false;
	}

	public void onMenuClick(View view) {
		CharSequence[] items = getResources().getTextArray(R.array.dhikr_list);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				// The menu lists pages in reverse pager order: entry n opens page 6 - n, so entry
				// 0 opens the morning page (6) and entry 6 opens page 0.
				switch (item) {
				case 0:
					pager.setCurrentItem(MORNING_VIEW_INDEX);
					indicator.setCurrentItem(MORNING_VIEW_INDEX);
					break;
				case 1:
					pager.setCurrentItem(EVENING_VIEW_INDEX);
					indicator.setCurrentItem(EVENING_VIEW_INDEX);
					break;
				case 2:
					pager.setCurrentItem(4);
					indicator.setCurrentItem(4);
					break;
				case 3:
					pager.setCurrentItem(3);
					indicator.setCurrentItem(3);
					break;
				case 4:
					pager.setCurrentItem(2);
					indicator.setCurrentItem(2);
					break;
				case 5:
					pager.setCurrentItem(1);
					indicator.setCurrentItem(1);
					break;
				case 6:
					pager.setCurrentItem(0);
					indicator.setCurrentItem(0);
					break;
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		notifyTextSizeChanged();
	}

	@Override
	protected void onStop() {
		// Saved here and read back in onCreate when no "view" extra is given.
		prefs.setSelectedView(pager.getCurrentItem());
		super.onStop();
	}

}
