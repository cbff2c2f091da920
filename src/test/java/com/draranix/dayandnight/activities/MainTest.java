package com.draranix.dayandnight.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.draranix.dayandnight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void launcherOpensOnMorningPageOfSevenLists() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.draranix.dayandnight");
		Main main = Robolectric.buildActivity(Main.class, launch).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		assertEquals(7, pager.getAdapter().getCount());
		assertEquals(6, pager.getCurrentItem());
		assertEquals(main.getString(R.string.morning_title), pager.getAdapter().getPageTitle(6));
	}
}
