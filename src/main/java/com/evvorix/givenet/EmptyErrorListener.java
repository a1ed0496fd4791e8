/*
 * Error listener for ViewSurplus requests that ignores every failure: it shows no toast, changes
 * no progress bar and logs nothing.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmptyErrorListener implements Response.ErrorListener {
    final ViewSurplus surplus;
    EmptyErrorListener(ViewSurplus surplus) {
        this.surplus = surplus;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
