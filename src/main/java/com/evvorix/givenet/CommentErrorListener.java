/*
 * Handles a failed comment request from ViewSurplus by showing a short connection-failure toast
 * and hiding the progress bar if it is visible. Unlike the add-screen listeners, it changes no
 * window flags.
 */
package com.evvorix.givenet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvorix.givenet.common.UiUtils;

class CommentErrorListener implements Response.ErrorListener {
    final ViewSurplus surplus;
    CommentErrorListener(ViewSurplus surplus) {
        this.surplus = surplus;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        UiUtils.showToast(surplus, "Could not connect to server");
        if (surplus.progressBar.isShown())
        {	
            surplus.progressBar.setVisibility(View.GONE);
        }
    }
}
