/*
 * Supplies the NGO login form parameters, reading username and password from NGOLogin's fields at
 * the moment Volley sends the request. Text changed after queueing but before sending is therefore
 * what gets sent.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class NgoLoginRequest extends StringRequest {
    final NGOLogin ngoLogin;

    NgoLoginRequest(NGOLogin ngoLogin, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.ngoLogin = ngoLogin;
    }

    @Override
    protected Map getParams() {
        HashMap params = new HashMap();
        AppPreferences.getInstance().load(this.ngoLogin);
        params.put("userName", this.ngoLogin.usernameField.getText().toString());
        params.put("password", this.ngoLogin.passwordField.getText().toString());
        return params;
    }
}
