/*
 * Checks that the NGO login's username and password fields are both non-empty before calling
 * authenticate; otherwise it shows a toast and sends nothing.
 */
package com.evvorix.givenet;

import android.view.View;
import android.widget.Toast;

class NgoLoginClickListener implements View.OnClickListener {
    final NGOLogin ngoLogin;

    NgoLoginClickListener(NGOLogin ngoLogin) {
        this.ngoLogin = ngoLogin;
    }

    @Override
    public void onClick(View v) {
        if(this.ngoLogin.usernameField.getText().toString().equals("") || this.ngoLogin.passwordField.getText().toString().equals("")) {
            Toast.makeText(this.ngoLogin, "Username and Password field(s) can\'t be left blank!", Toast.LENGTH_SHORT).show();
            return;
        }

        this.ngoLogin.authenticate();
    }
}
