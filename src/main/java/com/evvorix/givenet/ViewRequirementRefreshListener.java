package com.evvorix.givenet;

import android.view.View;

/**
 * Opens the comment dialog when the user taps the comment icon.
 */
class ViewRequirementRefreshListener implements View.OnClickListener {
    final ViewRequirement requirement;

    ViewRequirementRefreshListener(ViewRequirement context) {
        requirement = context;
    }

    @Override
    public void onClick(View view) {
        requirement.showCommentDialog();
    }
}
