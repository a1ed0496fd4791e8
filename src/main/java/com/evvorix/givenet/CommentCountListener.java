/*
 * Handles the reply after a comment is posted on a surplus item. On errorCode 0 it shows a toast
 * and sets the comment count text from responseObject. It then rewrites this item's commentCount
 * inside the cached surplus list response and refreshes the view. The progress bar is hidden
 * afterwards whatever the JSON result.
 */
package com.evvorix.givenet;

import android.view.View;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentCountListener implements Response.Listener<String> {
    final ViewSurplus surplus;
    CommentCountListener(ViewSurplus surplus) {
        this.surplus = surplus;
    }

    @Override
    public void onResponse(String response) {
        JSONObject job;
        try {
            job = new JSONObject(response);
            if (job.has("errorCode"))
            {
                if (job.getInt("errorCode") == 0)
                {
                    UiUtils.showToast(surplus, "Succesfully added!");
                    surplus.commentsText.setText(job.getString("responseObject") + " comments");
                    // Patch the cached post list so the new count shows without a refetch.
                    // cachedPosts is indexed by surplus.itemIndex.
                    Cache.Entry entry = CacheManager.getInstance(surplus).getRequestQueue().getCache().get(surplus.surplusUrl);
                    // The entry is looked up under surplus.surplusUrl. If that response was never
                    // cached or has been evicted, the entry is null and only the on-screen text
                    // changes.
                    if (entry != null) {
                        // surplusItems is replaced by the freshly parsed cached array before the
                        // edit. itemIndex must be within that array, otherwise getJSONObject
                        // throws a JSONException that skips refreshView.
                        surplus.surplusItems = new JSONArray(new String(entry.data));
                        surplus.surplusItems.getJSONObject(surplus.itemIndex).put("commentCount", job.getString("responseObject"));
                        // The edited array is written back as JSON text under the same key, so
                        // later reads of the cache see the new count.
                        entry.data = surplus.surplusItems.toString().getBytes();
                        CacheManager.getInstance(surplus).getRequestQueue().getCache().put(surplus.surplusUrl, entry);
                    }
                    surplus.refreshView();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (surplus.progressBar != null && surplus.progressBar.isShown()) {
            surplus.progressBar.setVisibility(View.GONE);
        }
    }
}
