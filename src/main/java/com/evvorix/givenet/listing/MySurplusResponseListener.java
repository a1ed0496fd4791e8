/*
 * Turns the surplus list reply into the list shown by SurplusListFragment. On errorCode 0 the
 * responseObject array is written into the Volley cache and bound through a new
 * SurplusListAdapter. The progress bar is hidden whatever the outcome.
 */
package com.evvorix.givenet.listing;

import android.view.View;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.evvorix.givenet.common.CacheManager;

import org.json.JSONException;
import org.json.JSONObject;

class MySurplusResponseListener implements Response.Listener {
	
	final SurplusListFragment fragment;
	
	MySurplusResponseListener(SurplusListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(Object arg0) {
		
		// The listener is raw, so the reply must be a String or this cast throws
		// ClassCastException.
		String response = (String) arg0;
		
		handleSurplusResponse(response);
	}
	
	public void handleSurplusResponse(String arg0) {
		
		try {
			
			this.fragment.logDebugMark();
			
			String response = arg0;
			
			JSONObject jsonObject = new JSONObject(response);
			
			// A reply without responseObject throws here, which skips both the cache write and the
			// list update.
			jsonObject.getJSONArray("responseObject");
			
			if(jsonObject.has("errorCode")&&jsonObject.getInt("errorCode")==0){
				Cache.Entry cacheEntry = new Cache.Entry();
				// Only the array is cached, as default-charset bytes, so anything that reads this
				// key gets a bare JSON array.
				cacheEntry.data = jsonObject.getJSONArray("responseObject").toString().getBytes();
				CacheManager.getInstance(this.fragment.context).getRequestQueue().getCache().put("http://203.0.113.10:8080/GiveNet/rest/service/getListOfMySurplusItems", cacheEntry);
				SurplusListAdapter listAdapter = null;
				
				listAdapter = new SurplusListAdapter(this.fragment, this.fragment.context, jsonObject.getJSONArray("responseObject"));
				this.fragment.listView.setAdapter(listAdapter);
				listAdapter.notifyDataSetChanged();
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if(this.fragment.progressBar.isShown())
			this.fragment.progressBar.setVisibility(View.GONE);
	}

}
