/*
 * Holds the label view of one drawer row so DrawerAdapter can reuse it.
 */
package com.evvorix.givenet;

import android.widget.TextView;

class DrawerViewHolder {
    final NGOWall wall;
    TextView label;

    DrawerViewHolder(NGOWall wall) {
        this.wall = wall;
    }
}
