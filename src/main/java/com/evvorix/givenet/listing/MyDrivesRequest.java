package com.evvorix.givenet.listing;

import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class MyDrivesRequest extends com.a.a.a.m
{
    final DriveListFragment fragment;

    MyDrivesRequest(DriveListFragment fragment, int requestMethod, String url, com.a.a.u requestResponseListener, com.a.a.t requestErrorListener)
    {
        super(requestMethod, url, requestResponseListener, requestErrorListener);
        this.fragment = fragment;
    }

    // Request parameters (key, value)
    @Override
    protected Map<String, String> l()
    {
        // Preferences are reloaded on each call, so organiserId is the contributorId saved at
        // request time. userType is always "contributor".
        Map<String, String> params = new HashMap<>();

        // Reading preference
        AppPreferences.getInstance().load(fragment.context);

        // Identifying the user whose drives are listed
        params.put("organiserId", AppPreferences.getInstance().contributorId);
        params.put("userType", "contributor");

        return params;
    }
}
