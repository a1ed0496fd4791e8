package com.evvorix.givenet;

import android.view.View;

/**
 * Opens the comment dialog when the user taps the comment icon.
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
