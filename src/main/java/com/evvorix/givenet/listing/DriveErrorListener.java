/*
 * Handles a failed drive-list request by showing a short connection toast and hiding the owner
 * fragment's progress bar if it is still on screen.
 */
package com.evvorix.givenet.listing;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.view.View;
import android.widget.Toast;

class DriveErrorListener implements Response.ErrorListener {

	final NgoDriveListFragment owner;
	
	DriveErrorListener(NgoDriveListFragment owner) {
        this.owner = owner;
    }
	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(owner.context, "Could not connect to server", Toast.LENGTH_SHORT)
				.show();
		if (owner.progressBar.isShown())
			owner.progressBar.setVisibility(View.GONE);
	}
}
