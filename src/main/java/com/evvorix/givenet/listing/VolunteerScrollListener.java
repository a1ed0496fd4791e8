package com.evvorix.givenet.listing;

import android.widget.AbsListView;

import com.squareup.a.ah;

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
		ah picasso = ah.a(this.fragment.context);
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
		    picasso.b(this.fragment.context);
		}
		else
			picasso.a((Object)this.fragment.context);
	}

}
