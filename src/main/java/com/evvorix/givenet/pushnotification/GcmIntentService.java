/*
 * Turns each incoming push message into a system notification whose tap target depends on the
 * message's type. onHandleIntent reads the "message" and "type" extras and forces the type to
 * login when the stored preferences show no user signed in. It hands both values to
 * showNotification, which picks an activity and posts the notification. Afterwards it tells the
 * broadcast receiver that the intent has been handled.
 */
package com.evvorix.givenet.pushnotification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.evvorix.givenet.Login;
import com.evvorix.givenet.R;
import com.evvorix.givenet.Wall;
import com.evvorix.givenet.common.AppPreferences;

/**
 * Service class to handle notifications received from GCM
 */
public class GcmIntentService extends IntentService {
	/**
	 * Fetched again each time a notification is built.
	 */
	private NotificationManager m_NotificationManager;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	private void showNotification(String mode, String mssge) {
		m_NotificationManager = (NotificationManager) this.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		PendingIntent pendingIntent = null;
		// Taken from the clock so that successive pending intents get different request codes; the
		// int cast keeps only the low 32 bits of the milliseconds.
		int requestcode = (int) System.currentTimeMillis();

		// Any value not listed, or none, leaves pendingIntent null.
		if ("login".equals(mode)) {
			Intent i = new Intent(getApplicationContext(), Login.class);
			pendingIntent = PendingIntent.getActivity(this, requestcode, i,
					PendingIntent.FLAG_UPDATE_CURRENT);
		} else if ("event".equals(mode)) {
			Intent wallIntent = new Intent(getApplicationContext(), Wall.class);
			// Passed to the Wall activity as a string: events use "2", while news and general both
			// use "1".
			wallIntent.putExtra("FRAGMENT_INDEX", "2");
			pendingIntent = PendingIntent.getActivity(this, requestcode,
					wallIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		} else if ("news".equals(mode)) {
			Intent wallIntent = new Intent(getApplicationContext(), Wall.class);
			wallIntent.putExtra("FRAGMENT_INDEX", "1");
			pendingIntent = PendingIntent.getActivity(this, requestcode,
					wallIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		} else if (("general".equals(mode))) {
			Intent wallIntent = new Intent(getApplicationContext(), Wall.class);
			wallIntent.putExtra("FRAGMENT_INDEX", "1");
			pendingIntent = PendingIntent.getActivity(this, requestcode,
					wallIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		// A null message posts nothing, although a pending intent may already have been built.
		// Only the news type gets the "New Feed" title; every other type, including login, gets
		// "New Event".
		if (mssge != null) {
			// Create the notification
			NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle("news".equals(mode) ? "New Feed" : "New Event")
					.setContentText(mssge != null ? mssge : "CollgBuzz notification")
					.setStyle(new NotificationCompat.BigTextStyle().bigText(mssge));

			builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
			// With a null pending intent, tapping the notification opens nothing but still
			// dismisses it.
			builder.setContentIntent(pendingIntent);
			// Every notification is posted with id 1, so a new one replaces any earlier one still
			// showing.
			builder.setAutoCancel(true);

			// Put the message into notification and post it
			m_NotificationManager.notify(1, builder.build());
		}
	}

	/**
	 * Handles a message received from GCM
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		String msg = bundle.getString("message");
		String mode = bundle.getString("type");

		AppPreferences appPreferences = AppPreferences.getInstance();
		appPreferences.load(getApplicationContext());
		// A signed-out user is sent to Login, whatever type the message carried.
		if (!appPreferences.loggedIn) {
			mode = "login";
		}

		// A message with no extras posts nothing but still completes the wakeful intent below.
		if (!bundle.isEmpty()) {
			showNotification(mode, msg);
		}
		// Signals that handling is finished, so the wake lock held for this intent can be
		// released.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
}
