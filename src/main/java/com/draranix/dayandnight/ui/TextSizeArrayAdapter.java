/*
 * Adapter that lists the plain items, swaps in the entry from the items array at the same position
 * when the tashkeel preference is on, and sizes and fonts each row. textSize is static, so every
 * adapter shares it; zoomIn and zoomOut move it by 1 sp between 20 and 30 and save it through
 * Main.prefs. getJoindItems returns the plain items as text.
 */
package com.draranix.dayandnight.ui;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draranix.dayandnight.R;
import com.draranix.dayandnight.activities.Main;
import com.draranix.dayandnight.util.PreferencesManager;

public class TextSizeArrayAdapter extends ArrayAdapter<CharSequence>
{
	public static float textSize = 25;
	private static float minSize = 20, maxSize = 30;
	private CharSequence[] items, plainItems;
	private PreferencesManager preferencesManager;
	private FontUtils fu;

	public TextSizeArrayAdapter(Activity activity, int layout, int textViewResourceId, CharSequence[] itemsArabic, CharSequence[] itemsPlain)
	{
		super(activity, layout, textViewResourceId, itemsPlain);
		this.plainItems = itemsPlain;
		this.items = itemsArabic;
		fu = FontUtils.getInstance(activity);
		this.preferencesManager = new PreferencesManager(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = super.getView(position, convertView, parent);
		TextView tv = (TextView) view.findViewById(R.id.textView);
		// items must have an entry for every position of the plain list.
		if (preferencesManager.withTashkeel()) tv.setText(items[position]);
		if (textSize > 0 && tv != null)
		{
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			fu.applyCurrentFont(tv);
		}
		return view;
	}

	/**
	 * Example: at 29 the size becomes 30 and is saved; at 30 nothing changes and nothing is
	 * written.
	 */
	public static void zoomIn()
	{
		if (textSize < maxSize)
		{
			textSize++;
			updatePreferences();
		}
	}

	public static void zoomOut()
	{
		if (textSize > minSize)
		{
			textSize--;
			updatePreferences();
		}
	}

	private static void updatePreferences()
	{
		// Main.prefs must already be set when a zoom method runs.
		Main.prefs.setTextSize(textSize);
	}

	/**
	 * Each item is followed by a newline, so {"a","b"} gives "a\nb\n" and an empty list gives "".
	 */
	public String getJoindItems()
	{
		StringBuilder sb = new StringBuilder();
		for(CharSequence s : plainItems){
			sb.append(s).append("\n");
		}
		return sb.toString();
	}
}
