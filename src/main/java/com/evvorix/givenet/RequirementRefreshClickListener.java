package com.evvorix.givenet;

import android.view.View;

/**
 * Reloads the requirement screen when the user taps refresh.
 */
class RequirementRefreshClickListener implements View.OnClickListener {
    final ViewNGORequirement requirement;

    RequirementRefreshClickListener(ViewNGORequirement context) {
        requirement = context;
    }

    @Override
    public void onClick(View view) {
        requirement.showCommentDialog();
    }
}
