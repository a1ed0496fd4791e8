/*
 * Volley string request for open giving requirements. Each time Volley builds the body it reloads
 * app preferences and posts the stored city together with type "Giving", so a changed city is used
 * on the next send.
 */
package com.evvorix.givenet.listing;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class GivingListRequest extends StringRequest {
	
	final GivingListFragment fragment;

	GivingListRequest(GivingListFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.fragment = fragment;
	}


	@Override
	protected Map getParams(){
		Map map = new HashMap();
		AppPreferences.getInstance().load(this.fragment.context);
		map.put("city", AppPreferences.getInstance().city);
		map.put("type", "Giving");

		return map;
    }
	

}
