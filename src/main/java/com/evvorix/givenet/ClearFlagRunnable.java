/*
 * Sets NGOWall's backPressedOnce flag back to false whenever this runnable is executed.
 */
package com.evvorix.givenet;

class ClearFlagRunnable implements Runnable {
    final NGOWall wall;

    ClearFlagRunnable(NGOWall wall) {
        this.wall = wall;
    }

    @Override
    public void run() {
        this.wall.backPressedOnce = false;
    }
}
