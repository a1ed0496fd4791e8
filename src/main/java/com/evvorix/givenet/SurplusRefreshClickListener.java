package com.evvorix.givenet;

import android.view.View;

/**
 * Opens the comment dialog when the user taps the comment icon.
 */
class SurplusRefreshClickListener implements View.OnClickListener {
    final ViewSurplus surplus;

    SurplusRefreshClickListener(ViewSurplus context) {
        surplus = context;
    }

    @Override
    public void onClick(View view) {
        surplus.showCommentDialog();
    }
}
