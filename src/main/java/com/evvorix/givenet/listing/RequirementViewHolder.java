/*
 * Holds one requirement row's category icon and six text views so a recycled row skips repeated
 * findViewById lookups.
 */
package com.evvorix.givenet.listing;

import android.widget.ImageView;
import android.widget.TextView;

class RequirementViewHolder {
	final GivingListFragment owner;
	
	ImageView categoryIcon;
	TextView postedBy;
	TextView title;
	TextView description;
	TextView views;
	TextView date;
	TextView comments;
	
    RequirementViewHolder(GivingListFragment owner) {
        this.owner = owner;
    }
}
