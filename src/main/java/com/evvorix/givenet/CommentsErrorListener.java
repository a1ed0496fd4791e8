/*
 * On a failed comment request, shows a connection-failure toast on ViewComments and hides its
 * progress bar if it is showing; the comment list is left unchanged.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvorix.givenet.common.UiUtils;
import android.view.View;

class CommentsErrorListener implements Response.ErrorListener {
    final ViewComments comments;

    CommentsErrorListener(ViewComments comments) {
        this.comments = comments;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        UiUtils.showToast(this.comments, "Could not connect to server");
        if(this.comments.progressBar.isShown()) {
            this.comments.progressBar.setVisibility(View.GONE);
        }
    }
}
