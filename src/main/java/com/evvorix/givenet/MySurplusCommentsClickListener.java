/*
 * Opens the comment list of the surplus post shown in ViewSurplus, keyed by its extraId.
 */
package com.evvorix.givenet;

import android.content.Intent;
import android.view.View;

/**
 * Opens ViewComments for this post with type "extra", the same as ViewCommentsClickListener.
 */
class MySurplusCommentsClickListener implements View.OnClickListener{
    final ViewSurplus surplus;
    MySurplusCommentsClickListener(ViewSurplus surplus) {
        this.surplus = surplus;
    }

    public void onClick(View v) {
        Intent j = new Intent(surplus, ViewComments.class);
        // extraId is read at tap time, so the intent carries the post ViewSurplus holds at that
        // moment.
        j.putExtra("ITEM_ENTITY_ID", surplus.extraId);
        j.putExtra("ITEM_REQUIREMENT_TYPE", "extra");
        surplus.startActivity(j);
    }
}
