/*
 * Handles a server reply for ViewDrive: it checks the JSON for errorCode and leaves the screen
 * unchanged.
 */
package com.evvorix.givenet;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DriveViewCountListener implements Response.Listener<String> {
    final ViewDrive drive;

    DriveViewCountListener(ViewDrive context) {
        drive = context;
    }

    /**
     * Parses the reply as JSON. A malformed body throws JSONException, which is only printed, so
     * the user sees nothing either way.
     */
    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A reply without the errorCode key is accepted without any action.
            if (json.has("errorCode")) {
                int errorCode = json.getInt("errorCode");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
