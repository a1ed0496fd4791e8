/*
 * Builds the form parameters for the comment-list request. Volley calls getParams when sending,
 * and this reads the post type and post id from the ViewComments screen at that moment, so both
 * must be set before the request is queued.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class CommentsRequest extends StringRequest {
    final ViewComments comments;

    CommentsRequest(ViewComments comments, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.comments = comments;
    }

    @Override
    protected Map getParams() {
        HashMap params = new HashMap();
        AppPreferences.getInstance().load(this.comments);
        params.put("postType", this.comments.requirementType);
        params.put("postId", this.comments.entityId);
        return params;
    }
}
