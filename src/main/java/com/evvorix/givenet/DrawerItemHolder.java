/*
 * Holds a drawer row's label TextView so DrawerListAdapter can reuse inflated rows.
 */
package com.evvorix.givenet;

import android.widget.TextView;

class DrawerItemHolder {
    final Wall wall;
    DrawerItemHolder(Wall wall){
        this.wall = wall;
    }
    TextView label;
}
