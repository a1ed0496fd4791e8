package com.evvorix.givenet.listing;

import com.a.a.a.m;
import com.a.a.t;
import com.a.a.u;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class SurplusRequest extends m{

	final SurplusListFragment fragment;

	SurplusRequest(SurplusListFragment fragment, int method, String url, u listener,
			t errorListener) {
		super(method, url, listener, errorListener);
		this.fragment = fragment;
	}

	@Override
	protected Map l() {
		Map map = new HashMap();
		AppPreferences.getInstance().load(fragment.context);
		map.put("city", AppPreferences.getInstance().city);
		return map;
	}

}
