/*
 * Fills a spinner with font names and styles both the closed row and each drop-down row by passing
 * the row view and its position to FontUtils.applyFont. The tie between a name and its typeface is
 * purely positional: row i is drawn with whatever applyFont uses for index i.
 */
package com.draranix.dayandnight.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * Spinner rows for FontUtils.fonts, in the same order, each drawn in its own font.
 */
public class FontAdapter extends ArrayAdapter<String>
{
	/**
	 * Ten entries, and the order is the contract. Reordering or adding names here without the same
	 * change on the FontUtils side pairs names with the wrong typefaces.
	 */
	private static final String[] NAMES = { "الخط الافتراضي", "Almohanad", "Cooljazz", "Froyo", "Iphone", "Naskh",
			"Roq3h", "Rosemary", "Tahoma", "Yaqoot" };
	private final FontUtils fu;

	public FontAdapter(Activity activity)
	{
		super(activity, android.R.layout.simple_spinner_item, NAMES);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The shared FontUtils instance is fetched once and reused for every row.
		fu = FontUtils.getInstance(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// super creates the row or recycles it with the name already set. The font is applied
		// afterwards on every call, so a recycled view gets the font of its new position.
		View view = super.getView(position, convertView, parent);
		fu.applyFont(view, position);
		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		View view = super.getDropDownView(position, convertView, parent);
		fu.applyFont(view, position);
		return view;
	}
}
