package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network failures for view-count requests end here without any message.
 */
class ViewRequirementSilentErrorListener implements Response.ErrorListener {
    final ViewRequirement requirement;

    ViewRequirementSilentErrorListener(ViewRequirement context) {
        requirement = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
