package com.evvorix.givenet.listing;

import android.view.View;
import android.widget.Toast;

class RequirementErrorListener implements com.a.a.t {

	final RequirementListFragment owner;
	
	RequirementErrorListener(RequirementListFragment owner) {
        this.owner = owner;
    }
	@Override
	public void a(com.a.a.z error) {
		Toast.makeText(owner.context, "Could not connect to server", Toast.LENGTH_SHORT)
				.show();
		if (owner.progressBar.isShown())
			owner.progressBar.setVisibility(View.GONE);
	}
}
