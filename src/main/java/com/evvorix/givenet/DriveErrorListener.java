/*
 * Error callback for drive requests. Its handler is empty, so a failed request leaves the
 * ViewDrive screen as it was and shows no message.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DriveErrorListener implements Response.ErrorListener {
    final ViewDrive drive;

    DriveErrorListener(ViewDrive context) {
        drive = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
