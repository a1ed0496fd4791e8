/*
 * When tapped, opens ViewProfile for the owner of the requirement. It passes ngoId as USER_ID and
 * fixes USER_TYPE to "ngo", so the owner is always opened as an NGO profile.
 */
package com.evvorix.givenet;

import android.content.Intent;
import android.view.View;

class RequirementOwnerProfileClickListener implements View.OnClickListener {
    final ViewRequirement requirement;

    RequirementOwnerProfileClickListener(ViewRequirement context) {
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
