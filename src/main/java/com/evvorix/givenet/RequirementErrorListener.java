/*
 * Error callback bound to ViewNGORequirement. Its handler has an empty body, so a failed request
 * changes nothing on screen and shows no message.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RequirementErrorListener implements Response.ErrorListener {
    final ViewNGORequirement requirement;

    RequirementErrorListener(ViewNGORequirement context) {
        requirement = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
