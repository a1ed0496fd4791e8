/*
 * Receives failures for an NGOWall request; the callback takes no action, so a failure is not
 * shown to the user.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NgoWallErrorListener implements Response.ErrorListener {
    final NGOWall wall;

    NgoWallErrorListener(NGOWall wall) {
        this.wall = wall;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
