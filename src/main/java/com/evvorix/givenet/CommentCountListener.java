package com.evvorix.givenet;

import android.view.View;

import com.a.a.c;
import com.a.a.u;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply after a comment is posted on this surplus post.
 */
class CommentCountListener implements u<String> {
    final ViewSurplus surplus;
    CommentCountListener(ViewSurplus surplus) {
        this.surplus = surplus;
    }

    @Override
    public void a(String response) {
        JSONObject job;
        try {
            job = new JSONObject(response);
            if (job.has("errorCode"))
            {
                // Only errorCode 0 counts as success. Any other code, or a reply without the key,
                // only hides the progress bar.
                if (job.getInt("errorCode") == 0)
                {
                    UiUtils.showToast(surplus, "Succesfully added!");
                    surplus.commentCountText.setText(job.getString("responseObject") + " comments");
                    // Patch the cached post list so the new count shows without a refetch.
                    // cachedPosts is indexed by surplus.position.
                    c entry = CacheManager.getInstance(surplus).getRequestQueue().d().a(surplus.cacheKey);
                    surplus.cachedPosts = new JSONArray(new String(entry.a));
                    surplus.cachedPosts.getJSONObject(surplus.position).put("commentCount", job.getString("responseObject"));
                    entry.a = surplus.cachedPosts.toString().getBytes();
                    CacheManager.getInstance(surplus).getRequestQueue().d().a(surplus.cacheKey, entry);
                    surplus.refreshView();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs for success, failure and malformed JSON alike.
        if (surplus.progressBar != null && surplus.progressBar.isShown()) {
            surplus.progressBar.setVisibility(View.GONE);
        }
    }
}
