/*
 * Keeps the widgets of one NGO requirement row, along with the fragment that owns the list, so a
 * recycled row can be refilled without finding its views again.
 */
package com.evvorix.givenet.listing;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's views so getView does not have to look them up again when a row is recycled.
 */
class NgoRequirementViewHolder {
	final RequirementListFragment fragment;
	ImageView icon;
	TextView ngoName;
	TextView description;
	TextView title;
	TextView viewCount;
	TextView commentCount;
	TextView postedOn;

	NgoRequirementViewHolder(RequirementListFragment fragment) {
		this.fragment = fragment;
	}
}
