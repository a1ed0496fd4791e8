/*
 * Failure callback for ViewRequirement requests. It shows a "Could not connect to server" toast
 * and hides the progress bar if the bar is currently shown.
 */
package com.evvorix.givenet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvorix.givenet.common.UiUtils;

class ViewRequirementErrorListener implements Response.ErrorListener {
    final ViewRequirement requirement;

    ViewRequirementErrorListener(ViewRequirement context) {
        requirement = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        UiUtils.showToast(requirement, "Could not connect to server");
        if (requirement.progressBar.isShown())
            requirement.progressBar.setVisibility(View.GONE);
    }
}
