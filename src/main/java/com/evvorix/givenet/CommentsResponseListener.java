/*
 * Handles the comment-list reply for ViewComments. On errorCode 0 it saves the responseObject
 * array's text into Volley's cache under a fixed key and shows the array through a new
 * CommentsAdapter. In every case it ends by hiding the progress bar.
 */
package com.evvorix.givenet;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.evvorix.givenet.common.CacheManager;

import org.json.JSONException;
import org.json.JSONObject;
import android.view.View;

class CommentsResponseListener implements Response.Listener<String> {
    final ViewComments comments;

    CommentsResponseListener(ViewComments comments) {
        this.comments = comments;
    }

    @Override
    public void onResponse(String response) {
        try {
            this.comments.dismissProgress();
            JSONObject jsonObject = new JSONObject(response);
            // The array is read before the errorCode check, so a reply without responseObject
            // throws here and goes to the catch; nothing is cached or shown for it.
            jsonObject.getJSONArray("responseObject");
            if(jsonObject.has("errorCode") && jsonObject.getInt("errorCode") == 0) {
                // Cache the comment list under the request URL
                Cache.Entry entry = new Cache.Entry();
                entry.data = jsonObject.getJSONArray("responseObject").toString().getBytes();
                CacheManager.getInstance(this.comments).getRequestQueue().getCache().put("http://203.0.113.10:8080/GiveNet/rest/service/getCommentsById", entry);
                CommentsAdapter adapter = new CommentsAdapter(this.comments, this.comments, jsonObject.getJSONArray("responseObject"));
                this.comments.commentList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
        catch(JSONException e1) {
            e1.printStackTrace();
        }

        if(this.comments.progressBar.isShown()) {
            this.comments.progressBar.setVisibility(View.GONE);
        }
    }
}
