/*
 * Handles the server reply to an NGO profile update. On errorCode 0 it copies the six submitted
 * field values into the shared preferences singleton, saves it, closes the screen and shows a
 * toast. Any other code or unparseable JSON leaves preferences untouched and the screen open.
 */
package com.evvorix.givenet;

import android.view.View;

import com.android.volley.Response.Listener;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class EditNGOProfileResponseListener implements Listener<String> {
	final EditNGOProfile activity;

	EditNGOProfileResponseListener(final EditNGOProfile activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsonResponse = new JSONObject(response);
			if (jsonResponse.has("errorCode")
					&& jsonResponse.getInt("errorCode") == 0) {
				// Loading before assigning means the fields not set below, such as city and
				// credentials, hold their stored values in the singleton when save is called.
				AppPreferences.getInstance().load(activity);
				AppPreferences.getInstance().name = activity.nameInput.getText()
						.toString();
				AppPreferences.getInstance().phoneNumber = activity.phoneInput
						.getText().toString();
				AppPreferences.getInstance().webUrl = activity.websiteInput
						.getText().toString();
				AppPreferences.getInstance().about = activity.aboutInput
						.getText().toString();
				AppPreferences.getInstance().address = activity.addressInput
						.getText().toString();
				AppPreferences.getInstance().email = activity.emailInput
						.getText().toString();
				AppPreferences.getInstance().save(activity);
				activity.finish();
				UiUtils.showToast(activity, "Profile saved successfully!");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached on every path after the try, so the bar is hidden whenever it is still shown.
		if (activity.progressBar != null && activity.progressBar.isShown()) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}
}
