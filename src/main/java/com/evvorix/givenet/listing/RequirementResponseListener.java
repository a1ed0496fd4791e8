/*
 * Parses a requirements reply and, when it reports success, caches its "responseObject" array and
 * shows it in the owner's list through a new NgoRequirementListAdapter. The bytes are cached under
 * the same URL that RequirementListFragment reads when it loads, so the next load shows this list
 * without a request.
 */
package com.evvorix.givenet.listing;

import com.android.volley.Response;
import com.android.volley.Cache;
import android.view.View;

import com.evvorix.givenet.common.CacheManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RequirementResponseListener implements Response.Listener {

	final RequirementListFragment owner;
	
	RequirementResponseListener(RequirementListFragment owner) {
        this.owner = owner;
    }
	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {

		try {
			owner.printDebug();
			JSONObject respObj = new JSONObject(response);
			// The array is read before errorCode is tested, so a reply without it throws
			// JSONException and skips both caching and display.
			JSONArray articles = respObj.getJSONArray("responseObject");

			if (respObj.has("errorCode")
					&& respObj.getInt("errorCode") == 0) {
				
				Cache.Entry entry = new Cache.Entry();
				entry.data = respObj.getJSONArray("responseObject")
						.toString().getBytes();
				CacheManager.getInstance(owner.context).getRequestQueue().getCache()
						.put("http://203.0.113.10:8080/GiveNet/rest/service/getNGORequirements", entry);
				

				NgoRequirementListAdapter adapter = new NgoRequirementListAdapter(owner, owner.context,
						respObj.getJSONArray("responseObject"));
				owner.dataList.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This runs after the try block, so the bar is hidden on success, on a non-zero errorCode
		// and on malformed JSON alike.
		if (owner.progressBar.isShown())
			owner.progressBar.setVisibility(View.GONE);
	}
}
