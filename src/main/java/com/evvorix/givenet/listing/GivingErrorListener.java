package com.evvorix.givenet.listing;

import android.view.View;
import android.widget.Toast;

import com.a.a.t;
import com.a.a.z;

class GivingErrorListener implements t {
	
	final GivingListFragment fragment;
	
	GivingErrorListener(GivingListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void a(z arg0) {
		Toast.makeText(this.fragment.context, "Could not connect to server", Toast.LENGTH_SHORT).show();
		if(this.fragment.progressBar.isShown())
			this.fragment.progressBar.setVisibility(View.GONE);
	}

}
