/*
 * Supplies the pages of Main's pager. Each page is a ListView over one of seven
 * TextSizeArrayAdapter instances, built once and reused, with titles in a parallel array of the
 * same order. Each page's first visible row is tracked as it scrolls, restored when the page is
 * built again, and carried through saveState and restoreState as a ScrollState. A long press on a
 * row opens a dialog that copies the row's text to the clipboard or sends it through a share
 * intent.
 */
package com.draranix.dayandnight.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.draranix.dayandnight.R;
import com.draranix.dayandnight.ui.TextSizeArrayAdapter;
import com.draranix.dayandnight.util.PreferencesManager;

public class MainViewPagerAdapter extends PagerAdapter {

	/**
	 * Holds the text of the last long-pressed row; it is set before the action dialog opens and
	 * read by its copy and send actions.
	 */
	private String selectedDhikr;
	private final Activity context;
	/**
	 * Index i of titles and adapters describes the same page; Main's page constants and menu
	 * depend on this order.
	 */
	public final String[] titles;
	public final TextSizeArrayAdapter[] adapters;
	/**
	 * Holds the first visible row of each page, indexed like titles; restoreState replaces the
	 * whole array.
	 */
	private int[] scrollPosition;
	private PreferencesManager prefs;

	public MainViewPagerAdapter(Activity context,PreferencesManager prefs) {
		this.context = context;
		this.titles = new String[] {
				string(R.string.rokya_title), string(R.string.other_title),
				string(R.string.sleep_title), string(R.string.wakeup_title),
				string(R.string.pray_title), string(R.string.evening_title),
				string(R.string.morning_title) };
		this.adapters = new TextSizeArrayAdapter[] {
				adapter(R.array.rokya, R.array.plain_rokya),
				adapter(R.array.other_dhikr, R.array.plain_other_dhikr),
				adapter(R.array.sleep_dhikr, R.array.plain_sleep_dhikr),
				adapter(R.array.wakeup_dhikr, R.array.plain_wakeup_dhikr),
				adapter(R.array.pray_dhikr, R.array.plain_pray_dhikr),
				adapter(R.array.evening_dhikr, R.array.plain_evening_dhikr),
				adapter(R.array.morning_dhikr, R.array.plain_morning_dhikr) };
		this.scrollPosition  = new int[titles.length];
		for(int i=0;i<titles.length;i++)
			scrollPosition[i]=0;
		this.prefs = prefs;
	}

	private String string(int id) {
		return context.getResources().getString(id);
	}

	@Override
	public String getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		prefs.setSelectedView(position);

		ListView v = new ListView(context);
		v.setSelector(R.drawable.pressed);
		v.setOnItemLongClickListener(onAzkarLongClickListener);
		// The same adapter object is attached each time the page is rebuilt, so Main can refresh
		// any page through adapters[position].
		v.setAdapter(adapters[position]);
		((ViewPager) container).addView(v, 0);
		// Restores the row last recorded by onScroll for this page, or row 0 for a page never
		// scrolled.
		v.setSelection(scrollPosition[position]);
		v.setOnScrollListener( new OnScrollListener(){
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				//Not needed
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The listener captures the final position, so each ListView writes only its own
				// slot.
				scrollPosition[position] = firstVisibleItem;
			}
		});

		// The ListView itself is the page key, which is why isViewFromObject compares with equals
		// and destroyItem casts it back.
		return v;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((ListView) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void finishUpdate(View view) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		// Any other state, null included, leaves the current positions in place.
		if(state instanceof ScrollState){
			this.scrollPosition = ((ScrollState) state).getScrollPos();
		}

	}

	@Override
	public Parcelable saveState() {
		return new ScrollState(scrollPosition);
	}

	@Override
	public void startUpdate(View view) {
	}

	private TextSizeArrayAdapter adapter(int dhikr, int plainDhikr) {
		final CharSequence[] dhikrArray = context.getResources().getTextArray(dhikr);
		final CharSequence[] plainDhikrArray = context.getResources().getTextArray(plainDhikr);
		// Both the full and the plain arrays go to the adapter, along with the row layout and its
		// text view id.
		return new TextSizeArrayAdapter(context,R.layout.list_item,R.id.textView,dhikrArray,plainDhikrArray);
	}

	OnItemLongClickListener onAzkarLongClickListener = new OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> adapterView, View v,
				int pos, long id) {
			selectedDhikr = adapterView.getAdapter().getItem(pos).toString();
			CharSequence[] items = context.getResources().getTextArray(R.array.list_actions);
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setItems(items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int item) {
					switch (item) {
					case 0:
						copy();
						break;
					case 1:
						send();
						break;
					}
				}

				public void send() {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					// APP_URL is appended to the shared text, as in Main's share action.
					shareIntent.putExtra(Intent.EXTRA_TEXT, selectedDhikr +Main.APP_URL);
					context.startActivity(shareIntent);
				}

				public void copy() {
					ClipboardManager cb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE) ;
					cb.setText(selectedDhikr);
					Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.copied), Toast.LENGTH_SHORT).show();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
			// Returning false reports the long press as not consumed.
			return false;
		}

	};

}
