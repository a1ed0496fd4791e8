/*
 * Handles a failed NGO list request by showing a connection toast with the fragment's context and
 * hiding the fragment's progress bar if it is still showing. The list is left unchanged.
 */
package com.evvorix.givenet.listing;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class NgoListErrorListener implements ErrorListener {
	final NgoListFragment fragment;

	NgoListErrorListener(NgoListFragment ngoListFragment) {
		this.fragment = ngoListFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(fragment.context, "Could not connect to server",
				Toast.LENGTH_SHORT).show();
		if (fragment.progressBar.isShown()) {
			fragment.progressBar.setVisibility(View.GONE);
		}
	}
}
