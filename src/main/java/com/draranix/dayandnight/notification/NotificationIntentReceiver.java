/*
 * Handles the alarm broadcast: when notifications are enabled in preferences it reads the view,
 * ticker, title and txt extras and posts a notification that opens Main at that view. The ticker's
 * hash code is the notification id, so a later alarm with the same ticker replaces the previous
 * notification rather than stacking. onReceive stores ctx and prefs in fields before
 * createNotification runs, since that method reads both.
 */
package com.draranix.dayandnight.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.draranix.dayandnight.R;
import com.draranix.dayandnight.activities.Main;
import com.draranix.dayandnight.util.PreferencesManager;

public class NotificationIntentReceiver extends BroadcastReceiver
{
	private Context ctx;
	private NotificationManager nm;
	private PreferencesManager prefs;

	@Override
	public void onReceive(Context ctx, Intent intent)
	{
		this.ctx = ctx;
		prefs = new PreferencesManager(ctx);
		if (prefs.isNotificationEnabled())
		{
			nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

			// The intent must carry extras with a non-null ticker, because its hash code becomes
			// the id.
			Bundle extras = intent.getExtras();

			int view = extras.getInt("view");
			String ticker = extras.getString("ticker");
			String title = extras.getString("title");
			String txt = extras.getString("txt");

			nm.notify(ticker.hashCode(), createNotification(ticker, System.currentTimeMillis(), title, txt, view));
		}
	}

	private Notification createNotification(String ticker, long time, String title, String txt, int view)
	{
		Intent i = new Intent(ctx, Main.class);
		i.putExtra("view", view);

		// The page is the request code, so each page's notification keeps its own PendingIntent
		// and extras.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx).setContentIntent(PendingIntent.getActivity(ctx, view, i, 0))
				.setSmallIcon(R.drawable.n_icon).setTicker(ticker).setContentTitle(title).setAutoCancel(true)
				.setLights(Color.GREEN, 300, 1000).setContentText(txt);

		// Pattern in ms: wait 0, vibrate 100, pause 200, vibrate 300.
		if (prefs.isNotificationVibrationEnabled()) builder.setVibrate(new long[] { 0, 100, 200, 300 });
		if (prefs.isNotificationSoundEnabled())
		{
			String ringtone = prefs.getRingtone();
			// A stored ringtone URI is used when present; otherwise the system default sound is
			// requested.
			if (ringtone.length() > 0)
			{
				builder.setSound(Uri.parse(ringtone));
			}
			else builder.setDefaults(Notification.DEFAULT_SOUND);
		}

		return builder.build();
	}
}
