/*
 * Holds the three views of one NGO row, so getView can reuse them from the row's tag without
 * looking them up again.
 */
package com.evvorix.givenet.listing;

import android.widget.ImageView;
import android.widget.TextView;

class NgoViewHolder {

	TextView aboutView;

	ImageView image;

	TextView nameView;

	final NgoListFragment fragment;

	NgoViewHolder(NgoListFragment ngoListFragment) {
		this.fragment=ngoListFragment;
	}
}
