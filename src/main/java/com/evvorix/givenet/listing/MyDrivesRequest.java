/*
 * Builds the POST request for the drives organised by the current contributor, which
 * DriveListFragment sends outside the wall screen. Its body carries the saved contributor id and a
 * fixed user type.
 */
package com.evvorix.givenet.listing;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class MyDrivesRequest extends StringRequest
{
    final DriveListFragment fragment;

    MyDrivesRequest(DriveListFragment fragment, int requestMethod, String url, Response.Listener requestResponseListener, Response.ErrorListener requestErrorListener)
    {
        super(requestMethod, url, requestResponseListener, requestErrorListener);
        this.fragment = fragment;
    }

    // Request parameters (key, value)
    @Override
    protected Map<String, String> getParams()
    {
        // Preferences are reloaded on every call, so the most recently saved contributor id is the
        // one sent as organiserId.
        Map<String, String> params = new HashMap<>();

        // Reading preference
        AppPreferences.getInstance().load(fragment.context);

        // Identifying the user whose drives are listed
        params.put("organiserId", AppPreferences.getInstance().contributorId);
        // userType is always "contributor" for this request, whatever the saved preferences hold.
        params.put("userType", "contributor");

        return params;
    }
}
