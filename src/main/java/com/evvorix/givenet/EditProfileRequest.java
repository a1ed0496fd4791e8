/*
 * Builds a Volley string request whose form parameters hold the edited profile. The parameters mix
 * the text currently in the EditProfile form with values held in AppPreferences. The listeners
 * passed to the constructor handle the reply and any error.
 */
package com.evvorix.givenet;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class EditProfileRequest extends StringRequest {

	final EditProfile profile;

	EditProfileRequest(EditProfile editProfile, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		
		super(method, url, listener, errorListener);
		profile = editProfile;
	}

	@Override
	protected Map<String, String> getParams() 
	{  
		Map<String, String>  params = new HashMap<String, String>();
		// Reloads the preferences from storage first, so contributorId, profileImage and city come
		// from what is stored at the moment the body is built.
		AppPreferences.getInstance().load(profile);
		params.put("name", profile.nameField.getText().toString());
		params.put("about", profile.aboutField.getText().toString());
		params.put("contributorId", AppPreferences.getInstance().contributorId);
		params.put("profileImageURL", AppPreferences.getInstance().profileImage);
		params.put("webURL", profile.webUrlField.getText().toString());
		params.put("contactNumber", profile.phoneField.getText().toString());
		params.put("city", AppPreferences.getInstance().city);
		
		return params;
	}
	
}
