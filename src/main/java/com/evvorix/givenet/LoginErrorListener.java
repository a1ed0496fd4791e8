/*
 * On a failed registration request, shows a connection-failure toast on the login screen and hides
 * its progress bar if visible, leaving the form's entries in place.
 */
package com.evvorix.givenet;

import android.widget.Toast;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener {
    final Login login;

    LoginErrorListener(Login login) {
        this.login = login;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(this.login, "Could not connect to server", Toast.LENGTH_SHORT).show();
        if(this.login.progressBar.isShown()) {
            this.login.progressBar.setVisibility(View.GONE);
        }
    }
}
