/*
 * Receives the reply to a ViewRequirement comment post and parses it as JSON. Text that is not
 * valid JSON only prints a stack trace, and the screen is left unchanged.
 */
package com.evvorix.givenet;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ViewRequirementCommentResponseListener implements Response.Listener<String> {
    final ViewRequirement requirement;

    ViewRequirementCommentResponseListener(ViewRequirement context) {
        requirement = context;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("errorCode")) {
                int errorCode = json.getInt("errorCode");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
