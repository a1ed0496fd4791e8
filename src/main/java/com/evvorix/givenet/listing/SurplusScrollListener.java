package com.evvorix.givenet.listing;

import android.widget.AbsListView;

import com.squareup.a.ah;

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
        ah picasso = ah.a(fragment.context);

        // Pausing or resuming image loading based on scroll events
        switch(scrollState)
        {
            // 0 and 1 are AbsListView's idle and touch-scroll states, so only the fling state (2)
            // reaches the default branch.
            case 0:
            case 1:
                picasso.b(fragment.context);
                break;
            default:
                picasso.a((Object) fragment.context);
                break;
        }
    }
}
