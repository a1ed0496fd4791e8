/*
 * Handles the reply that carries a requirement's new comment count after a comment is added. On
 * errorCode 0 it shows a toast, writes "N comments" into the commentCount view, updates the cached
 * requirement list with the same count, and then calls updateList. The progress bar is cleared
 * last, on every path.
 */
package com.evvorix.givenet;

import android.view.View;

import com.android.volley.Cache;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.UiUtils;

class RequirementCommentCountListener implements Response.Listener<String> {
    final ViewNGORequirement requirement;

    RequirementCommentCountListener(ViewNGORequirement context) {
        requirement = context;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);

            if (json.has("errorCode")) {
                int errorCode = json.getInt("errorCode");

                if (errorCode == 0) {
                    UiUtils.showToast(requirement, "Succesfully added!");
                    requirement.commentCount.setText(json.getString("responseObject") + " comments");

                    Cache cache = CacheManager.getInstance(requirement).getRequestQueue().getCache();
                    // With no entry for cacheKey (evicted or never cached) there is no list to update.
                    Cache.Entry entry = cache.get(requirement.cacheKey);

                    if (entry != null) {
                        // The cached bytes are parsed as a JSON array. The item at itemIndex gets
                        // the new commentCount, and the array is serialized back into the same
                        // entry. For example, a reply of "5" makes that item store "5" and the
                        // view read "5 comments".
                        requirement.requirements = new JSONArray(new String(entry.data));
                        // An itemIndex outside the array throws JSONException. That skips the
                        // cache write and updateList, but the progress bar step still runs.
                        requirement.requirements.getJSONObject(requirement.itemIndex).put("commentCount", json.getString("responseObject"));
                        entry.data = requirement.requirements.toString().getBytes();

                        CacheManager.getInstance(requirement).getRequestQueue().getCache().put(requirement.cacheKey, entry);
                    }
                    requirement.updateList();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (requirement.progressBar != null && requirement.progressBar.isShown()) {
            requirement.progressBar.setVisibility(View.GONE);
        }
    }
}
