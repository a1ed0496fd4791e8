/*
 * Chooses the first screen after the splash from saved preferences. A user who is not logged in
 * gets Login, a logged-in user with a non-empty contributor id gets Wall, and one with an empty id
 * gets NGOWall. Each branch finishes the splash so back does not return to it.
 */
package com.evvorix.givenet;

import android.content.Intent;

import com.evvorix.givenet.common.AppPreferences;

class SplashRunnable implements Runnable {
    final Splash splash;

    SplashRunnable(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        AppPreferences.getInstance().load(this.splash);
        if(!AppPreferences.getInstance().loggedIn) {
            Intent intent = new Intent(this.splash, Login.class);
            this.splash.startActivity(intent);
            this.splash.finish();
        }
        else if(AppPreferences.getInstance().loggedIn) {
            if(!AppPreferences.getInstance().contributorId.equals("")) {
                Intent intent1 = new Intent(this.splash, Wall.class);
                this.splash.startActivity(intent1);
                this.splash.finish();
            }
            else {
                Intent intent2 = new Intent(this.splash, NGOWall.class);
                this.splash.startActivity(intent2);
                this.splash.finish();
            }
        }

    }
}
