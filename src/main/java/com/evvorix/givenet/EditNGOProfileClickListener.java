/*
 * Guards the NGO profile save button. The update is submitted only when all six fields (name,
 * about, email, website, phone and address) are non-empty; otherwise a toast is shown and nothing
 * is sent.
 */
package com.evvorix.givenet;

import android.view.View;
import android.widget.Toast;

class EditNGOProfileClickListener implements View.OnClickListener {
	final EditNGOProfile activity;

	EditNGOProfileClickListener(EditNGOProfile editNGOProfile) {
		this.activity = editNGOProfile;
	}

	@Override
	public void onClick(View arg0) {
		// The check is an exact comparison with the empty string, so a field holding only spaces
		// passes it.
		if (activity.nameInput.getText().toString().equals("")
				|| activity.aboutInput.getText().toString().equals("")
				|| activity.emailInput.getText().toString().equals("")
				|| activity.websiteInput.getText().toString().equals("")
				|| activity.phoneInput.getText().toString().equals("")
				|| activity.addressInput.getText().toString().equals("")) {
			Toast.makeText(activity, "No field(s) can be left blank!",
					Toast.LENGTH_SHORT).show();
			return;
		}
		activity.submitProfileUpdate();

	}
}
