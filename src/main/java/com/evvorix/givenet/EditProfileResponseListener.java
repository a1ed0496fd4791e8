/*
 * Handles the server's reply to a profile save by parsing the body as JSON. Only an errorCode of 0
 * copies the form values into AppPreferences, saves them, closes the EditProfile screen and shows
 * a confirmation toast. A missing or non-zero errorCode, or an unparseable body, leaves the screen
 * open with no message.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import android.view.View;

import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class EditProfileResponseListener implements Response.Listener {

	final EditProfile profile;
	
	EditProfileResponseListener(EditProfile profile) {
		this.profile = profile;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		JSONObject resp;
		try {
			resp = new JSONObject(response);
			if (resp.has("errorCode")) {
				if (resp.getInt("errorCode") == 0) {

					// Loading before overwriting means the fields not edited here keep their
					// stored values when save writes everything back.
					AppPreferences.getInstance().load(profile);
					AppPreferences.getInstance().name = profile.nameField.getText().toString();
					AppPreferences.getInstance().phoneNumber = profile.phoneField.getText().toString();
					AppPreferences.getInstance().webUrl = profile.webUrlField.getText().toString();
					AppPreferences.getInstance().about = profile.aboutField.getText().toString();
					// Saved before finish so the stored profile is updated even as the screen
					// closes.
					AppPreferences.getInstance().save(profile);
					
					profile.finish();
					UiUtils.showToast(profile, "Profile saved successfully!");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Runs on every path, including parse failures and non-zero codes, so the spinner is
		// hidden after any reply.
		if (profile.progressBar != null) {
			if (profile.progressBar.isShown()) {
				profile.progressBar.setVisibility(View.GONE);
			}
		}
	}
}
