package com.evvorix.givenet;

import android.view.View;

/**
 * Reloads the requirement screen when the user taps refresh.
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
