/*
 * Forwards a tap on a navigation drawer row to the wall's selectItem with the row position. The
 * view and id arguments are not used.
 */
package com.evvorix.givenet;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener{
    final Wall wall;
    DrawerItemClickListener(Wall wall) {
        this.wall = wall;
    }
    @Override
    public void onItemClick(AdapterView arg0, View view, int position, long id) {
        // Capture ListView item click
        wall.selectItem(position);
    }
}
