/*
 * Forwards a tap on a list row to NGOWall.selectDrawerItem, passing only the row position; the
 * view and id are ignored.
 */
package com.evvorix.givenet;

import android.view.View;
import android.widget.AdapterView;

class NgoWallItemClickListener implements AdapterView.OnItemClickListener {
    final NGOWall wall;

    NgoWallItemClickListener(NGOWall wall) {
        this.wall = wall;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.wall.selectDrawerItem(position);
    }
}
