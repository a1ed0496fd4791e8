/*
 * Opens the ViewRequirement screen for a tapped giving-list row. It passes the row's adapter
 * position as ITEM_INDEX_KEY and the fixed type "Giving" as ITEM_REQUIREMENT_TYPE, so the index is
 * a list position and not a server id.
 */
package com.evvorix.givenet.listing;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvorix.givenet.ViewRequirement;

class GivingItemClickListener implements AdapterView.OnItemClickListener{
	
	final GivingListFragment fragment;
	
	
	GivingItemClickListener(GivingListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		Intent viewRequirement = new Intent(this.fragment.context, ViewRequirement.class);
		viewRequirement.putExtra("ITEM_INDEX_KEY", arg2);
		viewRequirement.putExtra("ITEM_REQUIREMENT_TYPE", "Giving");
		this.fragment.startActivity(viewRequirement);
	}

}
