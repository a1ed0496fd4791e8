/*
 * Volley string request for the details of the requirement shown in ViewRequirement. Its single
 * body parameter is that requirementId, read when Volley builds the request.
 */
package com.evvorix.givenet;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class ViewRequirementDetailsRequest extends StringRequest {

    final ViewRequirement requirement;

    ViewRequirementDetailsRequest(ViewRequirement context, int method, String url, Listener<String> response, ErrorListener error) {
        super(method, url, response, error);
        requirement = context;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Preferences are loaded before the params are built, although none of their values are
        // sent.
        AppPreferences.getInstance().load(requirement);
        params.put("requirementId", requirement.requirementId);
        return params;
    }

}
