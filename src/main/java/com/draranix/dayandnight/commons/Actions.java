/*
 * Static helpers that launch other apps from an Activity: the developer's store listing, a social
 * page, a share sheet, an SMS composer and an email composer, plus copying text to the clipboard
 * with a toast. openMarket and openFBPage first try an app-specific intent and fall back to a web
 * URI through view when startActivity throws, usually because no app handles it. share and sms let
 * any such exception reach the caller, while email swallows it.
 */
package com.draranix.dayandnight.commons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.widget.Toast;

public class Actions
{
	private static final String FB_ID_PARAM = "extra_user_id", FB_PACKAGE = "com.facebook.katana",
			FB_PROFILE_CLASS = "com.facebook.katana.ProfileTabHostActivity";
	private static final long FB_PAGE_ID = 243101495731925L;
	private static final Uri FB_PAGE_URI = Uri.parse("http://www.facebook.com/pages/ExampleDev/243101495731925"),
			MARKET_APP_DEVELOPER = Uri.parse("market://search?q=pub:ExampleDev"),
			MARKET_WEB_DEVELOPER = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev");

	/**
	 * The market: URI needs a store app; without one startActivity throws and the web URL is
	 * opened instead, and a failure there still propagates.
	 */
	public static void openMarket(Activity activity)
	{
		try
		{
			view(activity, MARKET_APP_DEVELOPER);
		}
		catch (Exception e)
		{
			view(activity, MARKET_WEB_DEVELOPER);
		}
	}

	public static void openFBPage(Activity activity)
	{
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// An explicit component is named, so if that package or activity is absent
			// startActivity throws and the catch opens the web page.
			intent.setClassName(FB_PACKAGE, FB_PROFILE_CLASS);
			intent.putExtra(FB_ID_PARAM, FB_PAGE_ID);
			activity.startActivity(intent);
		}
		catch (Exception e)
		{
			view(activity, FB_PAGE_URI);
		}
	}

	public static void share(Activity activity, String subject, String body)
	{
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		// A null subject just leaves the extra out.
		if(subject!=null)
			i.putExtra(Intent.EXTRA_SUBJECT, subject);
		i.putExtra(Intent.EXTRA_TEXT, body);
		activity.startActivity(i);
	}

	public static void sms(Activity activity, String body)
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.putExtra("sms_body", body);
		i.setType("vnd.android-dir/mms-sms");
		activity.startActivity(i);
	}

	public static void copy(Activity activity, String value, String success)
	{
		// Uses the older text-only android.text.ClipboardManager.
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(value);
		Toast.makeText(activity, success, Toast.LENGTH_SHORT).show();
	}

	private static void view(Activity activity, Uri uri)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	/**
	 * Any failure, including no handling app, is ignored, so the user sees nothing.
	 */
	public static void email(Activity activity, String mail, String subject, String body)
	{
		try
		{
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("plain/text");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { mail });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
			activity.startActivity(emailIntent);
		}
		catch(Throwable t)
		{
		}
	}
}
