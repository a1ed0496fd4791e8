/*
 * Receives the reply to a requirement comment post and parses it as JSON. A reply that is not
 * valid JSON only has its stack trace printed, and no screen state is changed.
 */
package com.evvorix.givenet;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RequirementCommentResponseListener implements Response.Listener<String> {
    final ViewNGORequirement requirement;

    RequirementCommentResponseListener(ViewNGORequirement context) {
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
