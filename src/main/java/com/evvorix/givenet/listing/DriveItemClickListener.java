package com.evvorix.givenet.listing;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvorix.givenet.ViewDrive;

class DriveItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final DriveListFragment fragment;

    DriveItemClickListener(DriveListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View view, int position, long id)
    {
        // Preparing intent
        Intent intent = new Intent(fragment.context, ViewDrive.class);

        // Passing index of the post to drive details activity
        intent.putExtra("ITEM_INDEX_KEY", position);

        // Preparing conditional passing of parent activity name
        if(fragment.getActivity().getClass().getName().contains("Wall"))
        {
            // Uses the same "Wall" substring test as the fragment, so the viewer is told which
            // list the position indexes: "Wall" for city drives, "MyPosts" for the user's own
            // drives.
            intent.putExtra("ITEM_PARENT_ACTIVITY", "Wall");
        }
        else
        {
            intent.putExtra("ITEM_PARENT_ACTIVITY", "MyPosts");
        }

        // Starting drive viewer activity
        fragment.startActivity(intent);
    }
}
