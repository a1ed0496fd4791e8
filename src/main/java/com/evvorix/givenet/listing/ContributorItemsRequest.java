/*
 * Volley string request whose form parameters carry the current contributor id. The id is reloaded
 * from app preferences each time Volley builds the request body, and the surplus fragment only
 * supplies the Context for that load.
 */
package com.evvorix.givenet.listing;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class ContributorItemsRequest extends StringRequest{

	final SurplusListFragment fragment;

	ContributorItemsRequest(SurplusListFragment fragment, int method,
			String posturl, Response.Listener listener, Response.ErrorListener errorlistener) {
		super(method, posturl, listener, errorlistener);
		this.fragment = fragment;
	}

	@Override
	protected Map getParams() {
		Map map = new HashMap();
		AppPreferences.getInstance().load(fragment.context);
		map.put("contributorId",
				AppPreferences.getInstance().contributorId);
		return map;
	}

}
