/*
 * Drawer toggle for NGOWall. Opening the drawer reloads preferences and draws the stored profile
 * picture as a circle into the activity's profileImage, showing default_profile while it loads or
 * if the load fails. Opening and closing both rebuild the options menu.
 */
package com.evvorix.givenet;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CircleTransform;
import com.squareup.picasso.Picasso;

class NgoWallDrawerToggle extends ActionBarDrawerToggle {
    final NGOWall wall;

    NgoWallDrawerToggle(NGOWall wall, Activity activity, DrawerLayout drawerLayout, int openDescRes, int closeDescRes) {
        super(activity, drawerLayout, openDescRes, closeDescRes);
        this.wall = wall;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        AppPreferences.getInstance().load(this.wall);
        Picasso.with(this.wall).load(AppPreferences.getInstance().profileImage).placeholder(R.drawable.default_profile).error(R.drawable.default_profile).transform(new CircleTransform()).into(this.wall.profileImage);
        // invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again.
        this.wall.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        this.wall.invalidateOptionsMenu();
    }
}
