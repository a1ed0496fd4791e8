/*
 * Builds the POST request for the general drive list, which DriveListFragment sends with its
 * response and error listeners. The request body carries the user's saved city as its only form
 * parameter.
 */
package com.evvorix.givenet.listing;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class DrivesListRequest extends StringRequest
{
    final DriveListFragment fragment;

    DrivesListRequest(DriveListFragment fragment, int requestMethod, String url, Response.Listener requestResponseListener, Response.ErrorListener requestErrorListener)
    {
        super(requestMethod, url, requestResponseListener, requestErrorListener);
        this.fragment = fragment;
    }

    // Request parameters (key, value)
    @Override
    protected Map<String, String> getParams()
    {
        // Volley calls this when it builds the request body. Preferences are reloaded on each
        // call, so the city saved most recently is the one sent.
        Map<String, String> params = new HashMap<>();

        // Reading preference
        AppPreferences.getInstance().load(fragment.context);

        // Filtering drives by the user's city
        params.put("city", AppPreferences.getInstance().city);

        return params;
    }
}
