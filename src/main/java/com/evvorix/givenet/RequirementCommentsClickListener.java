/*
 * When tapped, opens ViewComments for the requirement on the NGO requirement screen. It passes
 * requirementId as ITEM_ENTITY_ID and "requirement" as ITEM_REQUIREMENT_TYPE, the same extra keys
 * the drive listener fills with "drive".
 */
package com.evvorix.givenet;

import android.content.Intent;
import android.view.View;

class RequirementCommentsClickListener implements View.OnClickListener {
    final ViewNGORequirement requirement;

    RequirementCommentsClickListener(ViewNGORequirement context) {
        requirement = context;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(requirement, ViewComments.class);
        intent.putExtra("ITEM_ENTITY_ID", requirement.requirementId);
        intent.putExtra("ITEM_REQUIREMENT_TYPE", "requirement");
        requirement.startActivity(intent);
    }
}
