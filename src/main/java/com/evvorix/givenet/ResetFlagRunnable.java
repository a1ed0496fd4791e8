/*
 * Sets the wall's backPressedOnce flag back to false whenever it runs.
 */
package com.evvorix.givenet;

class ResetFlagRunnable implements Runnable {
    final Wall wall;
    ResetFlagRunnable(Wall wall) {
        this.wall = wall;
    }

    public void run()
    {
        wall.backPressedOnce = false;
    }
}
