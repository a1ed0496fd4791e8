/*
 * Error listener for Wall requests that ignores every failure, showing nothing and logging
 * nothing.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WallErrorListener implements Response.ErrorListener {
    final Wall wall;
    WallErrorListener(Wall wall) {
        this.wall = wall;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
