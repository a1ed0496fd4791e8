/*
 * Opens ViewProfile for the author of the surplus item being viewed, passing its contributorId as
 * USER_ID with USER_TYPE always set to "contributor".
 */
package com.evvorix.givenet;

import android.content.Intent;
import android.view.View;

class ProfileClickListener implements View.OnClickListener{
    final ViewSurplus surplus;
    ProfileClickListener(ViewSurplus surplus) {
        this.surplus = surplus;
    }

    public void onClick(View v) {
        Intent i = new Intent(surplus, ViewProfile.class);
        i.putExtra("USER_ID", surplus.contributorId);
        i.putExtra("USER_TYPE", "contributor");
        surplus.startActivity(i);
    }
}
