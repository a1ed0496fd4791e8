package com.evvorix.givenet.listing;

import android.view.View;
import android.widget.Toast;

class DrivesErrorListener implements com.a.a.t {
    final DriveListFragment fragment;

    DrivesErrorListener(DriveListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every request error gets the same toast, and the list keeps whatever the cache loaded.
     */
    @Override
    public void a(com.a.a.z error) {
        Toast.makeText(fragment.context, "Could not connect to server", Toast.LENGTH_SHORT).show();

        if (fragment.progressBar.isShown()) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
