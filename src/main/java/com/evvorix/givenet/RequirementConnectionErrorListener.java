/*
 * Failure callback for requests from the NGO requirement screen. It shows a "Could not connect to
 * server" toast and hides the progress bar when the bar is on screen.
 */
package com.evvorix.givenet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvorix.givenet.common.UiUtils;

class RequirementConnectionErrorListener implements Response.ErrorListener {
    final ViewNGORequirement requirement;

    RequirementConnectionErrorListener(ViewNGORequirement context) {
        requirement = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        UiUtils.showToast(requirement, "Could not connect to server");
        if (requirement.progressBar.isShown())
            requirement.progressBar.setVisibility(View.GONE);
    }
}
