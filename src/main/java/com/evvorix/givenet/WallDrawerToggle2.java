package com.evvorix.givenet;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CircleTransform;
import com.squareup.a.ah;

/**
 * Drawer toggle for the Wall screen.
 */
class WallDrawerToggle2 extends android.support.v7.app.e{
    final Wall wall;
    WallDrawerToggle2(Wall wall, Activity activity, DrawerLayout mDrawerLayout, int drawerOpen, int drawerLayout)
    {
        super(activity,mDrawerLayout,drawerOpen,drawerLayout);
        this.wall = wall;
    }


    /**
     * Reloads preferences first so the header picture uses the latest profileImage.
     * default_profile is passed to both image calls.
     */
    public void a(View drawerView) {
        AppPreferences.getInstance().load(wall);

        ah.a(wall)
                .a(AppPreferences.getInstance().profileImage)
                .a(R.drawable.default_profile)
                .b(R.drawable.default_profile)
                .a(new CircleTransform())
                .a(wall.profileImageView);
        wall.invalidateOptionsMenu(); // creates call to
        // onPrepareOptionsMenu()
    }

    /**
     * Only refreshes the menu. The profile image is left as it was set.
     */
    public void b(View drawerView) {
        wall.invalidateOptionsMenu(); // creates call to
        // onPrepareOptionsMenu()
    }
}
