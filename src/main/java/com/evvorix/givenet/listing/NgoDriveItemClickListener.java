/*
 * Opens ViewDrive for the tapped drive row and passes the row position as ITEM_INDEX_KEY.
 */
package com.evvorix.givenet.listing;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.evvorix.givenet.ViewDrive;

class NgoDriveItemClickListener implements OnItemClickListener {

	final NgoDriveListFragment owner;
	
	NgoDriveItemClickListener(NgoDriveListFragment owner) {
        this.owner = owner;
    }
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent viewDrive = new Intent(owner.context,
				ViewDrive.class);
		viewDrive.putExtra("ITEM_INDEX_KEY", position);
		// The parent marker is added only when the host activity's class name contains NGOWall;
		// otherwise ViewDrive gets no parent extra.
		if(owner.getActivity().getClass().getName().contains("NGOWall"))
			viewDrive.putExtra("ITEM_PARENT_ACTIVITY", "NGOWall");
		owner.startActivity(viewDrive);
	}

}
