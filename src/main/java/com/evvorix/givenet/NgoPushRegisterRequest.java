/*
 * Volley request that posts the NGO's push notification id together with the ngoId from stored
 * preferences, gathered when Volley builds the body.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class NgoPushRegisterRequest extends StringRequest {
    final NGOWall wall;
    private final String pushId;

    NgoPushRegisterRequest(NGOWall wall, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String pushId) {
        super(method, url, listener, errorListener);
        this.wall = wall;
        this.pushId = pushId;
    }

    @Override
    protected Map getParams() {
        HashMap params = new HashMap();
        // Reloading here makes the ngoId sent the one stored at send time, not at construction.
        AppPreferences.getInstance().load(this.wall);
        params.put("ngoId", AppPreferences.getInstance().ngoId);
        params.put("pushNotificationId", this.pushId);
        return params;
    }
}
