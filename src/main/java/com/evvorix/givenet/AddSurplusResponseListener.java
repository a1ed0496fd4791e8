/*
 * Handles the server reply to an add-surplus POST. An errorCode of 0 in the JSON shows a success
 * toast and closes the screen, any other code leaves the screen open, and malformed JSON is only
 * logged.
 */
package com.evvorix.givenet;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

class AddSurplusResponseListener implements Listener<String> {
	final AddSurplus activity;

	AddSurplusResponseListener(final AddSurplus activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			activity.hideProgress();
			JSONObject jsonResponse=new JSONObject(response);
			if(jsonResponse.has("errorCode") && jsonResponse.getInt("errorCode")==0){
				Toast.makeText(activity, "Succesfully added!", Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs after success, other codes and parse errors alike, hiding the bar and clearing the
		// touch block whenever the bar is still shown.
		if(activity.progressBar!=null && activity.progressBar.isShown())
		{
			activity.progressBar.setVisibility(View.GONE);
			activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		}
	}
}
