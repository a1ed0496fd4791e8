/*
 * Sends incoming push broadcasts on to GcmIntentService by retargeting the same intent, so its
 * extras reach the service unchanged.
 */
package com.evvorix.givenet.pushnotification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives cloud messages and hands them to GcmIntentService, holding a wake lock until it is done.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// startWakefulService takes a wake lock before starting the service, and the service must
		// release that lock when its work ends.
		startWakefulService(context, intent.setComponent(new ComponentName(context, GcmIntentService.class)));
	}
}
