/*
 * Caches one volunteer row's child views; VolunteerListAdapter creates it once per row view and
 * keeps it as that view's tag.
 */
package com.evvorix.givenet.listing;

import android.widget.ImageView;
import android.widget.TextView;

class VolunteerViewHolder
{
	final VolunteerListFragment fragment;
	
	VolunteerViewHolder(VolunteerListFragment fragment){
		this.fragment = fragment;
	}
	
	ImageView categoryIcon;
	TextView postedBy;
	
	TextView description;
	TextView title;
	
	TextView views;
	TextView date;
	TextView comments;

}
