/*
 * Tests Actions' external links and email under a package manager that resolves only the intents
 * registered here. With only a browser installed, the store and page openers end up starting a
 * view of their web addresses. Email with no mail app starts nothing and lets no exception out.
 */
package com.draranix.dayandnight.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {

	private Activity activity;

	@Before
	public void noAppTakesUnknownIntents() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// checkActivities(true) makes startActivity fail for intents that no registered activity
		// handles, as on a device, instead of just recording them.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	/** Only a browser is installed: it takes http(s) views. */
	private void installBrowserFor(String url) {
		// Registers a handler for exactly this VIEW intent, so only this URL resolves and other
		// URLs still fail.
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
	}

	@Test
	public void storeAndFacebookFallBackToTheirWebPages() {
		String store = "https://play.google.com/store/apps/developer?id=ExampleDev";
		String page = "http://www.facebook.com/pages/ExampleDev/243101495731925";
		installBrowserFor(store);
		installBrowserFor(page);

		Actions.openMarket(activity);
		// The recorded intent is the one the browser resolves, so its data equals the registered
		// address.
		assertEquals(Uri.parse(store), shadowOf(activity).getNextStartedActivity().getData());
		Actions.openFBPage(activity);
		assertEquals(Uri.parse(page), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void failedEmailIsSwallowed() {
		// No activity takes the mail intent, so the failure has to be caught inside Actions.email,
		// and nothing is recorded as started.
		Actions.email(activity, "a@example.com", "subject", "body");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
