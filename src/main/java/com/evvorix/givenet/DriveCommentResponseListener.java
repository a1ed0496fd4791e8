/*
 * Handles the server's reply after a comment is posted on a drive. On errorCode 0 it shows a
 * success toast, puts the returned count into the comment-count label, writes that count into the
 * cached drive list and refreshes the screen. The progress bar is hidden afterwards in every case.
 */
package com.evvorix.givenet;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.View;

class DriveCommentResponseListener implements Response.Listener<String> {
    final ViewDrive drive;

    DriveCommentResponseListener(ViewDrive drive) {
        this.drive = drive;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.has("errorCode") && jsonObject.getInt("errorCode") == 0) {
                UiUtils.showToast(this.drive, "Succesfully added!");
                this.drive.commentCount.setText(jsonObject.getString("responseObject") + " comments");
                // Update the comment count in the cached list as well
                Cache.Entry entry = CacheManager.getInstance(this.drive).getRequestQueue().getCache().get(this.drive.sourceUrl);
                // With no cache entry under sourceUrl, drives is not reloaded and only the label
                // changes before updateViews. itemIndex must be a valid index into the cached
                // array; otherwise getJSONObject throws and updateViews is skipped.
                if(entry != null) {
                    this.drive.drives = new JSONArray(new String(entry.data));
                    this.drive.drives.getJSONObject(this.drive.itemIndex).put("commentCount", jsonObject.getString("responseObject"));
                    entry.data = this.drive.drives.toString().getBytes();
                    CacheManager.getInstance(this.drive).getRequestQueue().getCache().put(this.drive.sourceUrl, entry);
                }
                this.drive.updateViews();
            }
        }
        catch(JSONException e1) {
            e1.printStackTrace();
        }

        if(this.drive.progressBar != null && this.drive.progressBar.isShown()) {
            this.drive.progressBar.setVisibility(View.GONE);
        }
    }
}
