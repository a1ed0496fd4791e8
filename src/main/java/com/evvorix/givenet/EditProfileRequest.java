package com.evvorix.givenet;

import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class EditProfileRequest extends com.a.a.a.m {

	final EditProfile profile;

	EditProfileRequest(EditProfile editProfile, int method, String url, com.a.a.u listener, com.a.a.t errorListener) {
		
		super(method, url, listener, errorListener);
		profile = editProfile;
	}

	@Override
	protected Map<String, String> l() 
	{  
		Map<String, String>  params = new HashMap<String, String>();
		AppPreferences.getInstance().load(profile);
		params.put("name", profile.nameField.getText().toString());
		params.put("about", AppPreferences.getInstance().about);
		params.put("contributorId", AppPreferences.getInstance().contributorId);
		params.put("profileImageURL", AppPreferences.getInstance().profileImage);
		params.put("webURL", profile.webUrlField.getText().toString());
		params.put("contactNumber", profile.phoneField.getText().toString());
		params.put("city", AppPreferences.getInstance().city);
		
		return params;
	}
	
}
