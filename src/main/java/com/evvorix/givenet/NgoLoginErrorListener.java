/*
 * On a failed NGO login request, shows a connection-failure toast and hides the progress bar if it
 * is showing; the entered credentials stay in their fields.
 */
package com.evvorix.givenet;

import android.widget.Toast;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NgoLoginErrorListener implements Response.ErrorListener {
    final NGOLogin ngoLogin;

    NgoLoginErrorListener(NGOLogin ngoLogin) {
        this.ngoLogin = ngoLogin;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(this.ngoLogin, "Could not connect to server", Toast.LENGTH_SHORT).show();
        if(this.ngoLogin.progressBar.isShown()) {
            this.ngoLogin.progressBar.setVisibility(View.GONE);
        }
    }
}
