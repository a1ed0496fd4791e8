package com.evvorix.givenet;

import com.a.a.u;

/**
 * Replies are ignored, and nothing on the Wall screen changes.
 */
class NoOpResponseListener implements u<String> {
    final Wall wall;
    NoOpResponseListener(Wall wall) {
        this.wall = wall;
    }

    @Override
    public void a(String response) {
    }
}
