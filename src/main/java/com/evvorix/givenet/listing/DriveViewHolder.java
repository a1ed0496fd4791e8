/*
 * Holds the views of one drive row, found once by DriveListAdapter and kept as that row's tag.
 */
package com.evvorix.givenet.listing;

import android.widget.ImageView;
import android.widget.TextView;

class DriveViewHolder
{
    ImageView organiserImage;
    TextView organiserName, venue, driveTitle, views, comments, date, driveDate;
    final DriveListFragment fragment;

    DriveViewHolder(DriveListFragment fragment)
    {
        this.fragment = fragment;
    }
}
