/*
 * Opens ViewComments for the surplus item being viewed, passing its extraId as ITEM_ENTITY_ID and
 * the fixed type "extra" as ITEM_REQUIREMENT_TYPE.
 */
package com.evvorix.givenet;

import android.content.Intent;
import android.view.View;

class ViewCommentsClickListener implements View.OnClickListener{
    final ViewSurplus surplus;
    ViewCommentsClickListener(ViewSurplus surplus) {
        this.surplus = surplus;
    }

    public void onClick(View v) {
        Intent j = new Intent(surplus, ViewComments.class);
        j.putExtra("ITEM_ENTITY_ID", surplus.extraId);
        j.putExtra("ITEM_REQUIREMENT_TYPE", "extra");
        surplus.startActivity(j);
    }

}
