/*
 * Switches Picasso requests tagged with the fragment's context between paused and resumed as the
 * list's scroll state changes. Idle and touch scrolling pause them, while a fling or any other
 * state resumes them. onScroll does nothing.
 */
package com.evvorix.givenet.listing;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.squareup.picasso.Picasso;

class NgoListScrollListener implements OnScrollListener {
	final NgoListFragment fragment;

	NgoListScrollListener(NgoListFragment ngoListFragment) {
		this.fragment = ngoListFragment;
	}

	@Override
	public void onScroll(AbsListView absListView, int i, int i2, int i3) {

	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		final Picasso picassoInstance = Picasso.with(fragment.context);

		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			picassoInstance.pauseTag(fragment.context);
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			picassoInstance.resumeTag(fragment.context);
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			picassoInstance.pauseTag(fragment.context);
			break;
		default:
			picassoInstance.resumeTag(fragment.context);
		}
	}
}
