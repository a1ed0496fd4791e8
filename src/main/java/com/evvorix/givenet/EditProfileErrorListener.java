/*
 * Reports a failed profile-save request by showing a short toast on the EditProfile screen. If
 * that screen's progress spinner is showing, it is hidden.
 */
package com.evvorix.givenet;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.view.View;
import android.widget.Toast;

class EditProfileErrorListener implements Response.ErrorListener {

	final EditProfile profile;

	EditProfileErrorListener(EditProfile profile) {
		this.profile = profile;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(profile, "Could not connect to server", Toast.LENGTH_SHORT).show();
		if (profile.progressBar.isShown()) {
			profile.progressBar.setVisibility(View.GONE);
		}
	}
}
