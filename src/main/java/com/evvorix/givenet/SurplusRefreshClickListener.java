package com.evvorix.givenet;

import android.view.View;

/**
 * Reloads the surplus screen when the user taps refresh.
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
