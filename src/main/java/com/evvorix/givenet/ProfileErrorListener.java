/*
 * Called by Volley when the profile request fails. It shows a "Could not connect to server" toast
 * and removes the progress bar if the bar exists and is still visible.
 */
package com.evvorix.givenet;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.evvorix.givenet.common.UiUtils;

class ProfileErrorListener implements ErrorListener {
    final ViewProfile profile;

    ProfileErrorListener(ViewProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        UiUtils.showToast(profile, "Could not connect to server");

        if (profile.progressBar != null && profile.progressBar.isShown()) {
            profile.progressBar.setVisibility(View.GONE);
        }
    }
}
