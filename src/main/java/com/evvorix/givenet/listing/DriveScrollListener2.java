package com.evvorix.givenet.listing;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class DriveScrollListener2 implements OnScrollListener {

	final DriveListFragment2 owner;
	
	DriveScrollListener2(DriveListFragment2 owner) {
        this.owner = owner;
    }
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		com.squareup.a.ah picasso = com.squareup.a.ah.a(owner.context);
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				|| scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
			picasso.b(owner.context);
		else
			picasso.a((Object) owner.context);
	}
}
