/*
 * Watches the drive list's scroll state and pauses or resumes Picasso requests tagged with the
 * fragment's context; scroll positions themselves are ignored.
 */
package com.evvorix.givenet.listing;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.squareup.picasso.Picasso;

class DriveScrollListener implements AbsListView.OnScrollListener
{
    final DriveListFragment fragment;

    DriveScrollListener(DriveListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        Picasso picasso = Picasso.with(fragment.context);

        // Pausing or resuming image loading based on scroll events
        switch (scrollState)
        {
            // Both idle and touch-scroll pause the tag. Any other state, which for a ListView is a
            // fling, resumes it.
            case OnScrollListener.SCROLL_STATE_IDLE:
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                picasso.pauseTag(fragment.context);
                break;
            default:
                picasso.resumeTag(fragment.context);
                break;
        }
    }
}
