/*
 * Shows the login form's website section while the checkbox is checked and hides it otherwise.
 * INVISIBLE keeps the section's space in the layout, so the rest of the form does not shift.
 */
package com.evvorix.givenet;

import android.widget.CompoundButton;
import android.view.View;

class WebsiteToggleListener implements CompoundButton.OnCheckedChangeListener {
    final Login login;

    WebsiteToggleListener(Login login) {
        this.login = login;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            this.login.findViewById(R.id.websiteLayout).setVisibility(View.VISIBLE);
            return;
        }
        this.login.findViewById(R.id.websiteLayout).setVisibility(View.INVISIBLE);
    }
}
