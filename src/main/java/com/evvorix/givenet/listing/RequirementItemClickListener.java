/*
 * Opens ViewNGORequirement when a requirement row is tapped, passing the tapped row's position
 * under "ITEM_INDEX_KEY". The owner fragment supplies the intent's context and starts the activity
 * itself.
 */
package com.evvorix.givenet.listing;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.evvorix.givenet.ViewNGORequirement;

class RequirementItemClickListener implements OnItemClickListener {

	final RequirementListFragment owner;
	
	RequirementItemClickListener(RequirementListFragment owner) {
        this.owner = owner;
    }
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent ngoRequirement = new Intent(owner.context,
				ViewNGORequirement.class);
		ngoRequirement.putExtra("ITEM_INDEX_KEY", position);
		owner.startActivity(ngoRequirement);
	}

}
