/*
 * Updates ViewRequirement after a comment is added, using the new count in responseObject. On
 * errorCode 0 it shows a toast, sets commentsView to "N comments", rewrites the cached requirement
 * list with that count, and calls updateList. The progress bar is then cleared on every path.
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

class ViewRequirementCommentCountListener implements Response.Listener<String> {
    final ViewRequirement requirement;

    ViewRequirementCommentCountListener(ViewRequirement context) {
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
                    requirement.commentsView.setText(json.getString("responseObject") + " comments");

                    Cache cache = CacheManager.getInstance(requirement).getRequestQueue().getCache();
                    // With no entry for cacheKey (evicted or never cached) there is no list to update.
                    Cache.Entry entry = cache.get(requirement.cacheKey);

                    if (entry != null) {
                        // The cached JSON array replaces requirements, and its item at itemIndex
                        // gets the new commentCount. The serialized array is then stored back
                        // under cacheKey. For example, with a reply of "3" the view shows "3
                        // comments" and the cached item stores "3".
                        requirement.requirements = new JSONArray(new String(entry.data));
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

        // This runs after the catch, so malformed JSON or an itemIndex outside the array still
        // clears the progress bar.
        if (requirement.progressBar != null && requirement.progressBar.isShown()) {
            requirement.progressBar.setVisibility(View.GONE);
        }
    }
}
