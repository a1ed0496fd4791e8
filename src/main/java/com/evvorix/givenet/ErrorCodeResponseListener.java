package com.evvorix.givenet;

import com.a.a.u;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Any reply leaves the screen unchanged. The errorCode value is read but not acted on, and
 * malformed JSON only prints a stack trace.
 */
class ErrorCodeResponseListener implements u<String> {
    final ViewSurplus surplus;

    ErrorCodeResponseListener(ViewSurplus surplus) {
        this.surplus = surplus;
    }

    @Override
    public void a(String response) {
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
