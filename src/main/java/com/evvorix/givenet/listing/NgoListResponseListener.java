/*
 * Handles the NGO list reply. With errorCode 0, it stores the responseObject array as a Volley
 * cache entry, builds a new NgoListAdapter over it and attaches that adapter to the fragment's
 * list. It then hides the progress bar whatever the outcome.
 */
package com.evvorix.givenet.listing;

import android.view.View;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.Response.Listener;
import com.evvorix.givenet.common.CacheManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NgoListResponseListener implements Listener<String> {
	final NgoListFragment fragment;

	NgoListResponseListener(NgoListFragment ngoListFragment) {
		this.fragment = ngoListFragment;
	}

	@Override
	public void onResponse(String response) {
		try {
			fragment.printDebug();
			JSONObject responseObject = new JSONObject(response);
			// The array is read before errorCode is checked, so a reply without responseObject
			// throws JSONException and is only logged.
			JSONArray responseArray = responseObject
					.getJSONArray("responseObject");
			if (responseObject.has("errorCode")
					&& responseObject.getInt("errorCode") == 0) {
				// The entry holds only the data bytes, which a cache read under the same key can
				// parse back as a JSON array.
				Cache.Entry ngoListEntry = new Cache.Entry();
				ngoListEntry.data = responseObject.getJSONArray("responseObject")
						.toString().getBytes();
				RequestQueue rq = CacheManager.getInstance(fragment.context)
						.getRequestQueue();
				rq.getCache().put(
						"http://203.0.113.10:8080/GiveNet/rest/service/getNGOsByList",
						ngoListEntry);
				// The new adapter sets fragment.ngos to this array and starts with items null, so
				// the next filter treats this array as the unfiltered list.
				fragment.adapter = new NgoListAdapter(fragment, fragment.context,
						responseObject.getJSONArray("responseObject"));
				fragment.dataList.setAdapter(fragment.adapter);
				fragment.adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (fragment.progressBar.isShown()) {
			fragment.progressBar.setVisibility(View.GONE);
		}
	}
}
