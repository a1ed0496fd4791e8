package com.evvorix.givenet;

import android.view.View;
import android.widget.Toast;

class EditProfileErrorListener implements com.a.a.t {

	final EditProfile profile;

	EditProfileErrorListener(EditProfile profile) {
		this.profile = profile;
	}

	@Override
	public void a(com.a.a.z error) {
		Toast.makeText(profile, "Could not connect to server", Toast.LENGTH_SHORT).show();
		if (profile.progressBar.isShown()) {
			profile.progressBar.setVisibility(View.GONE);
		}
	}
}
