/*
 * Handles a failed add-surplus network call by showing a connection toast and, if the progress bar
 * is still showing, hiding it and letting the window accept touches again.
 */
package com.evvorix.givenet;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class AddSurplusErrorListener implements ErrorListener {

	final AddSurplus activity;

	AddSurplusErrorListener(final AddSurplus activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(this.activity, "Could not connect to server", Toast.LENGTH_SHORT).show();
		// The touch block is cleared only together with a visible progress bar, so the two states
		// are undone as a pair.
		if(activity.progressBar.isShown())
		{
			activity.progressBar.setVisibility(View.GONE);
			activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		}
	}
}
