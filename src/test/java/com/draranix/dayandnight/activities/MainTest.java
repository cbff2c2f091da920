/*
 * Robolectric tests of the main screen, a pager of seven lists driven by MainViewPagerAdapter. The
 * tests cover launching, menu navigation, sharing, the long-press copy and send choices,
 * remembering the current page and the per-page scroll rows, swapping row text with the tashkeel
 * setting, and opening About. The helpers find the pager and its adapter by id, and choose menu
 * and long-press options by clicking items of the latest alert dialog.
 */
package com.draranix.dayandnight.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draranix.dayandnight.R;
import com.draranix.dayandnight.util.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * Application context used for the package manager, the clipboard and preferences.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	private static ViewPager pager(Activity main) {
		return (ViewPager) main.findViewById(R.id.viewpager);
	}

	private static MainViewPagerAdapter pages(Activity main) {
		return (MainViewPagerAdapter) pager(main).getAdapter();
	}

	/**
	 * Clicks an item of whichever alert dialog was shown last, so it must be called right after
	 * the action that opens the dialog.
	 */
	private static void pickDialogItem(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void launcherOpensOnMorningPageOfSevenLists() {
		// The launcher intent is resolved from the manifest, so this checks that Main is what the
		// launcher opens.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Main main = Robolectric.buildActivity(Main.class, launch).setup().get();
		assertEquals(7, pages(main).getCount());
		assertEquals(Main.MORNING_VIEW_INDEX, pager(main).getCurrentItem());
		// Opening on the morning index while page 6 carries the morning title shows that the
		// default page is the last one.
		assertEquals(main.getString(R.string.morning_title), pages(main).getPageTitle(6));
	}

	@Test
	public void menuItemsMoveToPagesInReverseOrder() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Menu item i lands on page 6 - i: item 0 goes to the morning page at 6, and item 6 goes
		// to the first page at 0.
		for (int item = 0; item < 7; item++) {
			main.onMenuClick(null);
			pickDialogItem(item);
			assertEquals(6 - item, pager(main).getCurrentItem());
		}
	}

	@Test
	public void shareSendsTitleWithPrefixAndPlainEntries() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.onShareClick(null);
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		// The subject is the current page's title followed by APP_URL. The body is every entry of
		// plain_morning_dhikr, each followed by a newline, the last one included.
		assertEquals("أذكار الصباح" + Main.APP_URL, sent.getStringExtra(Intent.EXTRA_SUBJECT));
		StringBuilder body = new StringBuilder();
		for (CharSequence entry : main.getResources().getTextArray(R.array.plain_morning_dhikr))
			body.append(entry).append("\n");
		assertEquals(body.toString(), sent.getStringExtra(Intent.EXTRA_TEXT));

		// After moving to page 0 the subject becomes rokya_title, which shows that sharing follows
		// the current page.
		pager(main).setCurrentItem(0);
		main.onShareClick(null);
		assertEquals(main.getString(R.string.rokya_title) + Main.APP_URL,
				shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void longPressCopiesOrSendsTheEntry() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		ListView list = new ListView(main);
		// The listener is given a fresh ListView carrying the morning adapter, so the entry at
		// position 1 is found through it.
		list.setAdapter(pages(main).adapters[6]);
		String entry = main.getResources().getTextArray(R.array.plain_morning_dhikr)[1].toString();

		// Item 0 of the dialog copies the entry to the clipboard and shows the copied toast; item
		// 1 sends the entry followed by APP_URL.
		pages(main).onAzkarLongClickListener.onItemLongClick(list, null, 1, 1);
		pickDialogItem(0);
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(entry, clipboard.getText().toString());
		assertEquals(main.getString(R.string.copied), ShadowToast.getTextOfLatestToast());

		pages(main).onAzkarLongClickListener.onItemLongClick(list, null, 1, 1);
		pickDialogItem(1);
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals(entry + Main.APP_URL, sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void pageIsSavedOnStopAndViewExtraWins() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		pager(controller.get()).setCurrentItem(2);
		// Stopping the activity saves its page, so a fresh Main opens on page 2.
		controller.pause().stop();
		assertEquals(2, pager(Robolectric.buildActivity(Main.class).setup().get()).getCurrentItem());

		// A view extra, as a reminder tap supplies, overrides the saved page 2; EVENING_VIEW_INDEX
		// brings the screen to page 5.
		Intent fromReminder = new Intent(app, Main.class).putExtra("view", Main.EVENING_VIEW_INDEX);
		assertEquals(5, pager(Robolectric.buildActivity(Main.class, fromReminder).setup().get()).getCurrentItem());
	}

	@Test
	public void scrollRowsSurviveParcelAndRebuiltPage() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Row 1 is set for page 6 and 0 elsewhere. The saved state is written to a parcel, and
		// setDataPosition(0) rewinds it so CREATOR reads from the start.
		pages(main).restoreState(new ScrollState(new int[] { 0, 0, 0, 0, 0, 0, 1 }), null);
		Parcel parcel = Parcel.obtain();
		pages(main).saveState().writeToParcel(parcel, 0);
		parcel.setDataPosition(0);

		// A new adapter restored from the parcel must return the same seven rows from saveState.
		MainViewPagerAdapter rebuilt = new MainViewPagerAdapter(main, new PreferencesManager(main));
		rebuilt.restoreState(ScrollState.CREATOR.createFromParcel(parcel), null);
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0, 1 }, ((ScrollState) rebuilt.saveState()).getScrollPos());
		// Page 6 is built as a ListView and has to be measured and laid out before
		// getFirstVisiblePosition shows the restored row 1.
		ListView page = (ListView) rebuilt.instantiateItem(new ViewPager(main), 6);
		page.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
		page.layout(0, 0, 320, 10);
		assertEquals(1, page.getFirstVisiblePosition());
	}

	@Test
	public void listShowsTashkeelOrPlainEntriesAsSet() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		ListView list = new ListView(main);
		// No new adapter is built after the preference flips, yet the next row built shows the
		// tashkeel text.
		TextView row = (TextView) pages(main).adapters[6].getView(0, null, list);
		assertEquals(main.getResources().getTextArray(R.array.plain_morning_dhikr)[0], row.getText().toString());

		new PreferencesManager(app).setTashkeel(true);
		row = (TextView) pages(main).adapters[6].getView(0, null, list);
		assertEquals(main.getResources().getTextArray(R.array.morning_dhikr)[0], row.getText().toString());
	}

	@Test
	public void aboutOpensAndBackFinishesIt() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.onAboutClick(null);
		// About is opened through an intent, and backToHome leaves it finishing.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(About.class.getName(), started.getComponent().getClassName());

		About about = Robolectric.buildActivity(About.class, started).setup().get();
		about.backToHome(null);
		assertTrue(about.isFinishing());
	}
}
