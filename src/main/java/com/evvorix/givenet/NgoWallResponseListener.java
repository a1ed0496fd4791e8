/*
 * Receives successful replies for an NGOWall request; the callback body is empty, so the response
 * string is discarded.
 */
package com.evvorix.givenet;

import com.android.volley.Response;

class NgoWallResponseListener implements Response.Listener<String> {
    final NGOWall wall;

    NgoWallResponseListener(NGOWall wall) {
        this.wall = wall;
    }

    @Override
    public void onResponse(String response) {
    }
}
