/*
 * Ties Picasso loading to the volunteer list's scroll state. Requests tagged with the fragment's
 * context are paused when the list is idle or being touch-scrolled, and resumed in the remaining
 * state, a fling. onScroll does nothing.
 */
package com.evvorix.givenet.listing;

import android.widget.AbsListView;

import com.squareup.picasso.Picasso;

class VolunteerScrollListener implements AbsListView.OnScrollListener{
	
	final VolunteerListFragment fragment;
	
	VolunteerScrollListener(VolunteerListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Picasso picasso = Picasso.with(this.fragment.context);
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
		    picasso.pauseTag(this.fragment.context);
		}
		else
			picasso.resumeTag(this.fragment.context);
	}

}
