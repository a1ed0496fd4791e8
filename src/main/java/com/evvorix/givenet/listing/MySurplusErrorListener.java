/*
 * Error handler for the surplus list request of SurplusListFragment: it shows a connection toast
 * and hides the fragment's progress bar if it is visible.
 */
package com.evvorix.givenet.listing;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MySurplusErrorListener implements Response.ErrorListener {
	
	final SurplusListFragment fragment;
	
	MySurplusErrorListener(SurplusListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		Toast.makeText(this.fragment.context, "Could not connect to server", Toast.LENGTH_SHORT).show();
		if(this.fragment.progressBar.isShown())
			this.fragment.progressBar.setVisibility(View.GONE);
	}

}
