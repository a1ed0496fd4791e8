package com.evvorix.givenet.listing;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvorix.givenet.ViewSurplus;

class SurplusItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final SurplusListFragment fragment;

    SurplusItemClickListener(SurplusListFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Only the row position is passed, with no extra naming which of the two surplus lists it
     * indexes.
     */
    @Override
    public void onItemClick(AdapterView<?> parentView, View view, int position, long id)
    {
        // Preparing intent
        Intent intent = new Intent(fragment.context, ViewSurplus.class);

        // Passing index of the post to surplus details activity
        intent.putExtra("ITEM_INDEX_KEY", position);

        // Starting surplus viewer activity
        fragment.startActivity(intent);
    }
}
