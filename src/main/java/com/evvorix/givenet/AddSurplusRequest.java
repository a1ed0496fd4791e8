/*
 * Builds the form body for the add-surplus POST. When Volley asks for parameters, it reloads
 * stored preferences and combines the contributor's saved id, name and image URL with the title,
 * description and category currently shown on the AddSurplus screen.
 */
package com.evvorix.givenet;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class AddSurplusRequest extends StringRequest {
	final AddSurplus activity;

	AddSurplusRequest(final AddSurplus addSurplus, int post, String url, Listener<String> responseListener,
			ErrorListener errorListener) {
		super(post, url, responseListener, errorListener);
		this.activity = addSurplus;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// Reloading here makes the stored contributor fields current at send time rather than at
		// construction.
		AppPreferences.getInstance().load(activity);
		params.put("contributorId", AppPreferences.getInstance().contributorId);
		params.put("title", activity.titleInput.getText().toString());
		params.put("description", activity.descriptionInput.getText().toString());
		params.put("profileImageURL", AppPreferences.getInstance().profileImage);
		params.put("contributorName", AppPreferences.getInstance().name);
		// If the spinner has no selection, getSelectedItem returns null and this toString call
		// throws.
		params.put("category", activity.categorySpinner.getSelectedItem().toString());
		return params;
	}
}
