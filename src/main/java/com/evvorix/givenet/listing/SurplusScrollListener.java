package com.evvorix.givenet.listing;

import android.widget.AbsListView;

import com.squareup.picasso.Picasso;

class SurplusScrollListener implements AbsListView.OnScrollListener
{
    final SurplusListFragment fragment;

    SurplusScrollListener(SurplusListFragment fragment)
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
        switch(scrollState)
        {
            // 0 and 1 are AbsListView's idle and touch-scroll states, so only the fling state (2)
            // reaches the default branch.
            case 0:
            case 1:
                picasso.pauseTag(fragment.context);
                break;
            default:
                picasso.resumeTag((Object) fragment.context);
                break;
        }
    }
}
