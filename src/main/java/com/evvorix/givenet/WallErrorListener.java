package com.evvorix.givenet;

import com.a.a.t;
import com.a.a.z;

/**
 * Failures are ignored silently, with no toast and no state change.
 */
class WallErrorListener implements t {
    final Wall wall;
    WallErrorListener(Wall wall) {
        this.wall = wall;
    }

    @Override
    public void a(z error) {
    }
}
