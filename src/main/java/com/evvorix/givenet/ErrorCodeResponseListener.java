/*
 * Parses a ViewSurplus response as JSON and reads errorCode if present, but takes no action on its
 * value. A parse failure, or an errorCode that is not an integer, is only printed to the stack
 * trace.
 */
package com.evvorix.givenet;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ErrorCodeResponseListener implements Response.Listener<String> {
    final ViewSurplus surplus;

    ErrorCodeResponseListener(ViewSurplus surplus) {
        this.surplus = surplus;
    }

    @Override
    public void onResponse(String response) {
        JSONObject job;
        try {
            job = new JSONObject(response);
            if (job.has("errorCode")) {
                job.getInt("errorCode");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
