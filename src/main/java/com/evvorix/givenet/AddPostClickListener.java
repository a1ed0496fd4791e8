/*
 * Handles the add-post button on the NGO wall by choosing the screen to open from the wall's
 * current pager page. Page 0 starts AddRequirement and page 1 starts AddDrive.
 */
package com.evvorix.givenet;

import android.content.Intent;
import android.view.View;

import com.evvorix.givenet.common.AppPreferences;

class AddPostClickListener implements View.OnClickListener {
    final NGOWall wall;

    AddPostClickListener(NGOWall wall) {
        this.wall = wall;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.getInstance().load(this.wall);
        Intent intent;
        // Any page other than 0 or 1 matches no case, so the click opens nothing.
        switch(this.wall.viewPager.getCurrentItem()) {
            case 0:
                intent = new Intent(this.wall, AddRequirement.class);
                this.wall.startActivity(intent);
                break;
            case 1:
                intent = new Intent(this.wall, AddDrive.class);
                this.wall.startActivity(intent);
                break;
        }

    }
}
