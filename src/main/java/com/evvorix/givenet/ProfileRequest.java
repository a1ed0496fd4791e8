/*
 * Volley string request for one user's profile. Its body parameters are the userId and userType
 * fields of the ViewProfile that created it.
 */
package com.evvorix.givenet;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class ProfileRequest extends StringRequest {

    final ViewProfile profile;

    ProfileRequest(ViewProfile context, int method, String url, Listener<String> response, ErrorListener error) {
        super(method, url, response, error);
        profile = context;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Preferences are loaded before the params are built, although the two values sent come
        // from ViewProfile, not from the preferences.
        AppPreferences.getInstance().load(profile);
        params.put("userId", profile.userId);
        params.put("userType", profile.userType);
        return params;
    }

}
