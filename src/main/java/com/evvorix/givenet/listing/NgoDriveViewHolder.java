/*
 * Holds the views of one drive_list_item row, so NgoDriveListAdapter can reuse a row without
 * looking them up again.
 */
package com.evvorix.givenet.listing;

import android.widget.ImageView;
import android.widget.TextView;

class NgoDriveViewHolder {
	final NgoDriveListFragment owner;
	ImageView organizerImage;
	TextView organizerName;
	TextView venue;
	TextView driveDate;
	TextView title;
	TextView views;
	TextView date;
	TextView comments;
	
    NgoDriveViewHolder(NgoDriveListFragment owner) {
        this.owner = owner;
    }

	
}
