/*
 * Lets the user preview and change the reading font, text size and tashkeel option on a sample
 * TextView. The font goes through the FontUtils instance, the size through the static
 * TextSizeArrayAdapter.textSize shared with Main, and the tashkeel flag through
 * PreferencesManager. Main opens this screen with startActivityForResult, so when it finishes Main
 * redraws its lists at whatever size was set here.
 */
package com.draranix.dayandnight.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

import com.draranix.dayandnight.R;
import com.draranix.dayandnight.ui.FontAdapter;
import com.draranix.dayandnight.ui.FontUtils;
import com.draranix.dayandnight.ui.TextSizeArrayAdapter;
import com.draranix.dayandnight.util.PreferencesManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.viewpagerindicator.TitlePageIndicator;

public class FontSettings extends Activity {
	private TextView sample;
	private PreferencesManager preferencesManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.font);
		final FontUtils fu = FontUtils.getInstance(this);
		CheckBox tashkeel = (CheckBox) findViewById(R.id.tashkeel);
		sample = (TextView) findViewById(R.id.sample);

		preferencesManager = new PreferencesManager(this);
		// With tashkeel on, the sample keeps the text it was inflated with; otherwise it switches
		// to the plain sample, so the preview matches the stored choice from the start.
		if(preferencesManager.withTashkeel()){
			tashkeel.setChecked(true);
		}else{
			sample.setText(R.string.plain_sample);
			tashkeel.setChecked(false);
		}

		// The size is in scaled pixels and read from the static field, so the preview starts at
		// the size Main loaded from preferences.
		sample.setTextSize(TypedValue.COMPLEX_UNIT_SP,TextSizeArrayAdapter.textSize);
		fu.applyCurrentFont(sample);
		
		SinglePageAdapter pageAdapter = new SinglePageAdapter(this,R.string.fontsetting);

		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		TitlePageIndicator indicator = (TitlePageIndicator) findViewById(R.id.indicator);
		pager.setAdapter(pageAdapter);
		indicator.setViewPager(pager);

		Spinner spinner = (Spinner) findViewById(R.id.spinner);
		spinner.setAdapter(new FontAdapter(this));
		// Spinner positions are used as font indexes: the current font's index picks the row, and
		// a chosen row's position goes straight to selectFont.
		spinner.setSelection(fu.selectedFont);
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				fu.selectFont(position);
				fu.applyCurrentFont(sample);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		tashkeel.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if(isChecked)
					sample.setText(R.string.sample);
				else
					sample.setText(R.string.plain_sample);
				preferencesManager.setTashkeel(isChecked);
			}
		});

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		mAdView.loadAd(adRequest);
	}


	public boolean zoomIn(View v) {
		// Changes the shared static size, then applies it here; Main's lists pick it up when Main
		// is notified on return.
		TextSizeArrayAdapter.zoomIn();
		sample.setTextSize(TypedValue.COMPLEX_UNIT_SP,TextSizeArrayAdapter.textSize);
		return false;
	}

	public boolean zoomOut(View v) {
		TextSizeArrayAdapter.zoomOut();
		sample.setTextSize(TypedValue.COMPLEX_UNIT_SP,TextSizeArrayAdapter.textSize);
		return false;
	}

	public void backToHome(View v) {
		finish();
	}

}
