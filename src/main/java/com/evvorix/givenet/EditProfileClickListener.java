/*
 * Guards the profile save button: submitProfile is called only when both name and about are
 * non-empty, otherwise a toast is shown and nothing is submitted.
 */
package com.evvorix.givenet;

import android.view.View;
import android.widget.Toast;

class EditProfileClickListener implements View.OnClickListener{
	final EditProfile activity;

	EditProfileClickListener(EditProfile editProfile) {
		this.activity=editProfile;
	}

	@Override
	public void onClick(View arg0) {	
		if(activity.nameField.getText().toString().equals("") || activity.aboutField.getText().toString().equals("")){
			Toast.makeText(activity, "Name and About field(s) can't be left empty!", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.submitProfile();
	}
}
