/*
 * Switches Picasso requests tagged with the owner's context between paused and resumed whenever
 * the list's scroll state changes. onScroll is empty, so only state transitions among idle, touch
 * scroll and fling have any effect.
 */
package com.evvorix.givenet.listing;

import com.squareup.picasso.Picasso;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class RequirementScrollListener implements OnScrollListener {

	final RequirementListFragment owner;
	
	RequirementScrollListener(RequirementListFragment owner) {
        this.owner = owner;
    }
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Picasso picasso = Picasso.with(owner.context);
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				|| scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
			picasso.pauseTag(owner.context);
		else
			picasso.resumeTag(owner.context);
	}
}
