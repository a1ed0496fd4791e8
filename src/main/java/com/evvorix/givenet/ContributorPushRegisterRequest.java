/*
 * Volley request that posts the push notification id for the signed-in contributor. Volley calls
 * getParams when it builds the form body of a POST or PUT, so the parameters are gathered at send
 * time.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the push notification id together with the stored contributor id.
 */
class ContributorPushRegisterRequest extends StringRequest {
    final Wall wall;
    private final String pushNotificationId;
    ContributorPushRegisterRequest(Wall wall, int method, String url, Response.Listener listener,
                                Response.ErrorListener errorListener, String pushNotificationId) {
        super(method, url, listener, errorListener);
        this.wall = wall;
        this.pushNotificationId = pushNotificationId;
    }

    @Override
    protected Map getParams() {
        Map map = new HashMap();
        // Preferences are reloaded on every call, so the contributorId sent is the one stored at
        // that moment.
        AppPreferences.getInstance().load(wall);
        // contributorId is sent as loaded, even when it is empty.
        map.put("contributorId", AppPreferences.getInstance().contributorId);
        map.put("pushNotificationId", pushNotificationId);
        return map;
    }
}
