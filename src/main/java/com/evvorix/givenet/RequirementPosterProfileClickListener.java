/*
 * Starts ViewProfile for the requirement's poster. It uses ngoId as USER_ID and the fixed type
 * "ngo" as USER_TYPE, the same extras the owner link sends.
 */
package com.evvorix.givenet;

import android.content.Intent;
import android.view.View;

class RequirementPosterProfileClickListener implements View.OnClickListener {
    final ViewRequirement requirement;

    RequirementPosterProfileClickListener(ViewRequirement context) {
        requirement = context;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(requirement, ViewProfile.class);
        intent.putExtra("USER_ID", requirement.ngoId);
        intent.putExtra("USER_TYPE", "ngo");
        requirement.startActivity(intent);
    }
}
