/*
 * Opens the profile screen for the contributor of the surplus item shown in ViewSurplus, whichever
 * view was tapped.
 */
package com.evvorix.givenet;

import android.content.Intent;
import android.view.View;

/**
 * Behaves like ProfileClickListener: opens ViewProfile for ownerId, always typed as "contributor".
 */
class ContributorIconClickListener implements View.OnClickListener {
    final ViewSurplus surplus;
    ContributorIconClickListener(ViewSurplus surplus) {
        this.surplus = surplus;
    }
    public void onClick(View v) {
        {
            Intent i = new Intent(surplus, ViewProfile.class);
            // contributorId is read at tap time, so a value set after construction is the one
            // sent.
            i.putExtra("USER_ID", surplus.contributorId);
            i.putExtra("USER_TYPE", "contributor");
            surplus.startActivity(i);
        }
    }

}
