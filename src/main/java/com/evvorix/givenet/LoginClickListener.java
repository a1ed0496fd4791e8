/*
 * Validates the contributor registration form before it is sent. Name and about must be non-empty
 * and a real city must be picked; each failure shows a short toast and stops. Only when all checks
 * pass is registerContributor called.
 */
package com.evvorix.givenet;

import android.view.View;
import android.widget.Toast;

class LoginClickListener implements View.OnClickListener {
    final Login login;

    LoginClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        if(this.login.nameField.getText().toString().equals("") || this.login.aboutField.getText().toString().equals("")) {
            Toast.makeText(this.login, "Name and About field(s) can't be left empty!", Toast.LENGTH_SHORT).show();
            return;
        }
        // the spinner's first entry is the "Select your city" prompt
        if(this.login.citySpinner.getSelectedItemPosition() < 1) {
            Toast.makeText(this.login, "Please select your city!", Toast.LENGTH_SHORT).show();
            return;
        }
        this.login.registerContributor();
    }
}
