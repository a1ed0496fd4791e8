/*
 * Supplies the form body for the NGO profile update POST. Volley calls getParams at send time, and
 * the map mixes the six editable fields from the EditNGOProfile screen with the stored user name,
 * password, ngo id, image URL and city, all reloaded from preferences.
 */
package com.evvorix.givenet;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class EditNGOProfileRequest extends StringRequest {
	final EditNGOProfile activity;

	EditNGOProfileRequest(final EditNGOProfile editNGOProfile, int post,
			String url, Listener<String> responseListener,
			ErrorListener errorListener) {
		super(post, url, responseListener, errorListener);
		this.activity = editNGOProfile;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// Loading here means every stored value read below reflects preferences at send time.
		AppPreferences.getInstance().load(activity);

		params.put("name", activity.nameInput.getText().toString());
		params.put("about", activity.aboutInput.getText().toString());

		// Longitude and latitude are always sent as empty strings.
		params.put("longitude", "");
		params.put("userName", AppPreferences.getInstance().userName);
		// The stored user name and password are sent in the same body as the profile fields.
		params.put("password", AppPreferences.getInstance().password);
		params.put("address", activity.addressInput.getText().toString());
		params.put("latitude", "");
		params.put("emailId", activity.emailInput.getText().toString());
		params.put("ngoId", AppPreferences.getInstance().ngoId);
		params.put("profileImageURL", AppPreferences.getInstance().profileImage);
		params.put("webURL", activity.websiteInput.getText().toString());
		params.put("contactNumber", activity.phoneInput.getText().toString());
		params.put("city", AppPreferences.getInstance().city);
		return params;
	}
}
