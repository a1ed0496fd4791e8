/*
 * Handles a failed general drive list request. It shows a short "Could not connect to server"
 * toast and hides the fragment's progress bar if it is showing; rows already in the list are left
 * as they are.
 */
package com.evvorix.givenet.listing;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.view.View;
import android.widget.Toast;

class DrivesErrorListener implements Response.ErrorListener {
    final DriveListFragment fragment;

    DrivesErrorListener(DriveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.context, "Could not connect to server", Toast.LENGTH_SHORT).show();

        if (fragment.progressBar.isShown()) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
