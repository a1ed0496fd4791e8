/*
 * Builds the body for the NGO list POST. When Volley asks for parameters, it reloads preferences
 * with the fragment's context; the only field sent is the stored city, read at send time.
 */
package com.evvorix.givenet.listing;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class NgoListRequest extends StringRequest {
	final NgoListFragment fragment;

	NgoListRequest(NgoListFragment ngoListFragment, int post, String url, Listener<String> responseListener,
			ErrorListener errorListener) {
		super(post, url, responseListener, errorListener);
		this.fragment = ngoListFragment;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		AppPreferences.getInstance().load(fragment.context);
		params.put("city", AppPreferences.getInstance().city);
		return params;
	}
}
