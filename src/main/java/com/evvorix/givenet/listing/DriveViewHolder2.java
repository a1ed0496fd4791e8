package com.evvorix.givenet.listing;

import android.widget.ImageView;
import android.widget.TextView;

class DriveViewHolder2 {
	final DriveListFragment2 owner;
	ImageView organizerImage;
	TextView organizerName;
	TextView venue;
	TextView driveDate;
	TextView title;
	TextView views;
	TextView date;
	TextView comments;
	
    DriveViewHolder2(DriveListFragment2 owner) {
        this.owner = owner;
    }

	
}
