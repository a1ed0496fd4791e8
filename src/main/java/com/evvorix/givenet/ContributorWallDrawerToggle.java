/*
 * Keeps the Wall navigation drawer in step with the action bar. Opening the drawer refreshes the
 * circular profile picture from stored preferences, and both opening and closing make the activity
 * rebuild its options menu.
 */
package com.evvorix.givenet;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CircleTransform;
import android.support.v7.app.ActionBarDrawerToggle;
import com.squareup.picasso.Picasso;

/**
 * Drawer toggle for the Wall screen.
 */
class ContributorWallDrawerToggle extends ActionBarDrawerToggle{
    final Wall wall;
    ContributorWallDrawerToggle(Wall wall, Activity activity, DrawerLayout drawerLayout, int openDescRes, int closeDescRes)
    {
        // The two resource ids are the accessibility descriptions for the open and closed states.
        super(activity,drawerLayout,openDescRes,closeDescRes);
        this.wall = wall;
    }


    /**
     * Reloads preferences first so the header picture uses the latest profileImage.
     * default_profile is passed to both image calls.
     */
    public void onDrawerOpened(View drawerView) {
        AppPreferences.getInstance().load(wall);

        // CircleTransform crops the picture to a circle before Picasso puts it into
        // wall.profileImage.
        Picasso.with(wall)
                .load(AppPreferences.getInstance().profileImage)
                .placeholder(R.drawable.default_profile)
                .error(R.drawable.default_profile)
                .transform(new CircleTransform())
                .into(wall.profileImage);
        wall.invalidateOptionsMenu(); // creates call to
        // onPrepareOptionsMenu()
    }

    /**
     * Only refreshes the menu. The profile image is left as it was set.
     */
    public void onDrawerClosed(View drawerView) {
        wall.invalidateOptionsMenu(); // creates call to
        // onPrepareOptionsMenu()
    }
}
