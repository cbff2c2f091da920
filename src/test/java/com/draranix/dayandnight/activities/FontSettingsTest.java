/*
 * Robolectric tests of the font settings screen, reached the way a user reaches it: Main's font
 * click, then FontSettings built from the intent that click started. The tests check that the font
 * spinner, the zoom buttons and the tashkeel checkbox change the sample text and persist through
 * PreferencesManager. They also check that Main's lists pick up all three changes once the
 * settings screen hands back its result.
 */
package com.draranix.dayandnight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.draranix.dayandnight.R;
import com.draranix.dayandnight.ui.FontUtils;
import com.draranix.dayandnight.ui.TextSizeArrayAdapter;
import com.draranix.dayandnight.util.PreferencesManager;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontSettingsTest {

	private Main main;
	private FontSettings screen;
	private TextView sample;
	private Intent started;

	@Before
	public void openFromMain() throws Exception {
		// FontUtils is a process-wide singleton; each test is a new process for the app.
		Field singleton = FontUtils.class.getDeclaredField("singletone");
		// setAccessible is needed because the field is not public, and set(null, null) works
		// because the field is static.
		singleton.setAccessible(true);
		singleton.set(null, null);
		main = Robolectric.buildActivity(Main.class).setup().get();
		// The handler is called directly with no view, and the intent it started is read back from
		// the shadow.
		main.onFontClick(null);
		started = shadowOf(main).getNextStartedActivity();
		assertEquals(FontSettings.class.getName(), started.getComponent().getClassName());
		screen = Robolectric.buildActivity(FontSettings.class, started).setup().get();
		sample = (TextView) screen.findViewById(R.id.sample);
	}

	/**
	 * Turns pixel text size back into sp by dividing by scaledDensity; for example, 52px at a
	 * scaledDensity of 2 gives 26.
	 */
	private static float sp(TextView view) {
		return view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
	}

	@Test
	public void choosingAFontAppliesAndSavesIt() {
		Spinner spinner = (Spinner) screen.findViewById(R.id.spinner);
		// Ten rows, one per FontAdapter name.
		assertEquals(10, spinner.getAdapter().getCount());
		TextView row = (TextView) spinner.getAdapter().getView(3, null, spinner);
		// assertSame needs the very Typeface object in fonts[3]. Resetting the singleton in setup
		// makes the row and this lookup share one instance.
		assertSame(FontUtils.getInstance(screen).fonts[3], row.getTypeface());
		spinner.setSelection(3);
		// The selection callback runs only after the main looper is drained, so the sample is
		// checked after idling.
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(FontUtils.getInstance(screen).fonts[3], sample.getTypeface());
		assertEquals(3, new PreferencesManager(screen).getSelectedFont());
	}

	@Test
	public void zoomStepsByOneWithin20And30AndIsSaved() {
		screen.zoomIn(null);
		// One zoomIn from the default gives 26, so the default size is 25 with a step of 1.
		assertEquals(26, sp(sample), 0.01);
		assertEquals(26, new PreferencesManager(screen).getTextSize(), 0);
		// Ten steps down from 26 would reach 16, but the size stops at the lower bound of 20.
		for (int i = 0; i < 10; i++)
			screen.zoomOut(null);
		// textSize is a static field on TextSizeArrayAdapter, so it can be read here without any
		// list.
		assertEquals(20, TextSizeArrayAdapter.textSize, 0);
		// Fifteen steps up from 20 would reach 35, but the size stops at the upper bound of 30,
		// which is also what gets saved.
		for (int i = 0; i < 15; i++)
			screen.zoomIn(null);
		assertEquals(30, sp(sample), 0.01);
		assertEquals(30, new PreferencesManager(screen).getTextSize(), 0);
	}

	@Test
	public void tashkeelBoxSwapsSampleAndIsSaved() {
		// The plain sample shows by default, and one click turns tashkeel on.
		assertEquals(screen.getString(R.string.plain_sample), sample.getText().toString());
		((CheckBox) screen.findViewById(R.id.tashkeel)).performClick();
		assertEquals(screen.getString(R.string.sample), sample.getText().toString());
		assertEquals(true, new PreferencesManager(screen).withTashkeel());
	}

	@Test
	public void mainListsFollowTheChangesOnReturn() {
		((Spinner) screen.findViewById(R.id.spinner)).setSelection(5);
		shadowOf(Looper.getMainLooper()).idle();
		screen.zoomIn(null);
		((CheckBox) screen.findViewById(R.id.tashkeel)).performClick();
		screen.backToHome(null);
		// backToHome finishes the settings screen. The result is then handed to Main with
		// receiveResult, and the looper is drained so Main's handling of it runs.
		shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();

		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		// Child order need not match page index, so the loop searches for the child whose adapter
		// is the morning page's adapter at index 6.
		ListView shown = (ListView) pager.getChildAt(0);
		for (int i = 1; shown.getAdapter() != ((MainViewPagerAdapter) pager.getAdapter()).adapters[6]; i++)
			shown = (ListView) pager.getChildAt(i);
		TextView row = (TextView) shown.getChildAt(0);
		// Row 0 must reflect all three changes: 26sp from one zoomIn, font 5 from the spinner, and
		// the tashkeel text of the first morning entry.
		assertEquals(26, sp(row), 0.01);
		assertSame(FontUtils.getInstance(main).fonts[5], row.getTypeface());
		assertEquals(main.getResources().getTextArray(R.array.morning_dhikr)[0], row.getText().toString());
	}
}
