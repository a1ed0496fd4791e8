/*
 * Response listener for Wall requests that discards the reply body without reading it.
 */
package com.evvorix.givenet;

import com.android.volley.Response;

class NoOpResponseListener implements Response.Listener<String> {
    final Wall wall;
    NoOpResponseListener(Wall wall) {
        this.wall = wall;
    }

    @Override
    public void onResponse(String response) {
    }
}
