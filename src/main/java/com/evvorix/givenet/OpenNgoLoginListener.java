/*
 * Switches from the contributor login to the NGO login screen and finishes Login, so pressing back
 * from NGOLogin does not return to it.
 */
package com.evvorix.givenet;

import android.content.Intent;
import android.view.View;

class OpenNgoLoginListener implements View.OnClickListener {
    final Login login;

    OpenNgoLoginListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.login, NGOLogin.class);
        this.login.startActivity(intent);
        this.login.finish();
    }
}
