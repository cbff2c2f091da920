/*
 * Process-wide singleton holding ten typefaces, index 0 being a plain TextView's default and 1 to
 * 9 loaded from asset font files, with the chosen index kept in preferences. getInstance builds it
 * on the first call from whatever Activity is passed; later calls ignore the argument. applyFont
 * walks a view tree: a TextView gets the typeface and a ViewGroup has each child handled in turn,
 * so nested layouts are styled at any depth. selectFont updates memory and preferences but
 * restyles nothing; callers then use applyCurrentFont.
 */
package com.draranix.dayandnight.ui;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draranix.dayandnight.util.PreferencesManager;

public class FontUtils
{
	private static FontUtils singletone;
	public int selectedFont = 0;
	/**
	 * Font indices must be 0 to 9; any other selected index throws on lookup.
	 */
	public Typeface[] fonts = new Typeface[10];
	private PreferencesManager prefs;
	private FontUtils(Activity activity)
	{
		AssetManager am = activity.getAssets();
		prefs = new PreferencesManager(activity);
		selectedFont = prefs.getSelectedFont();
		fonts[0] = new TextView(activity).getTypeface();
		fonts[1] = Typeface.createFromAsset(am, "Almohanad.ttf");
		fonts[2] = Typeface.createFromAsset(am, "Cooljazz.ttf");
		fonts[3] = Typeface.createFromAsset(am, "Froyo.ttf");
		fonts[4] = Typeface.createFromAsset(am, "Iphone.ttf");
		fonts[5] = Typeface.createFromAsset(am, "Naskh.ttf");
		fonts[6] = Typeface.createFromAsset(am, "Roq3h.ttf");
		fonts[7] = Typeface.createFromAsset(am, "Rosemary.ttf");
		fonts[8] = Typeface.createFromAsset(am, "Tahoma.ttf");
		fonts[9] = Typeface.createFromAsset(am, "Yaqoot.ttf");
	}
	
	public static FontUtils getInstance(Activity activity){
		if(singletone==null)
		{
			singletone = new FontUtils(activity);
		}
		return singletone;
	}
	
	private void applyFont(int selectedFont, ViewGroup vg){
		for (int i = 0; i < vg.getChildCount(); i++) {
		    applyFont(vg.getChildAt(i),selectedFont);
		}
	}
	
	private void applyFont(int selectedFont, TextView... views){
		for(TextView tv:views){
		    tv.setTypeface(fonts[selectedFont]);
		}
	}

	/**
	 * Views already shown keep their old typeface until applyFont is called on them again.
	 */
	public void selectFont(int position) {
		selectedFont = position;
		prefs.setSelectedFont(position);
	}

	public void applyFont(View view, int selectedFont) {
		if(view instanceof TextView){
			applyFont(selectedFont, (TextView) view);
		}
		if (view instanceof ViewGroup){
			applyFont(selectedFont, (ViewGroup) view);
		}
	}

	public void applyCurrentFont(View view) {
		applyFont(view, selectedFont);
	}
}
