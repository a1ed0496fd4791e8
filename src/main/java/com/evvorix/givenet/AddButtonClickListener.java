/*
 * Opens the add screen that matches the page shown in the wall's content pager. Page 0 starts
 * AddSurplus, page 2 starts AddDrive, and page 1 or any other index starts nothing.
 */
package com.evvorix.givenet;

import android.content.Intent;
import android.view.View;

import com.evvorix.givenet.common.AppPreferences;

class AddButtonClickListener implements View.OnClickListener {
    final Wall wall;
    AddButtonClickListener(Wall wall) {
        this.wall = wall;
    }

    public void onClick(View v) {
        AppPreferences.getInstance().load(wall);
        switch(wall.contentPager.getCurrentItem())
        {
            case 0:
                Intent i = new Intent(wall, AddSurplus.class);
                wall.startActivity(i);
                break;
            case 1:
                // On page 1 the tap only reloads preferences.
                break;
            case 2:
                i = new Intent(wall, AddDrive.class);
                wall.startActivity(i);
                break;
        }
    }
}
