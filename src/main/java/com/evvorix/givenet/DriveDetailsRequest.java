/*
 * Volley string request for one drive's details. Its only form field is driveId, read from the
 * ViewDrive when Volley asks for the body parameters.
 */
package com.evvorix.givenet;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class DriveDetailsRequest extends StringRequest {

    final ViewDrive drive;

    DriveDetailsRequest(ViewDrive context, int method, String url, Listener<String> response, ErrorListener error) {
        super(method, url, response, error);
        drive = context;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Preferences are loaded here, although none of their fields are placed in the params.
        AppPreferences.getInstance().load(drive);
        params.put("driveId", drive.driveId);
        return params;
    }

}
