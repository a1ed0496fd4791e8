package com.evvorix.givenet.listing;

import com.a.a.a.m;
import com.a.a.t;
import com.a.a.u;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class ContributorItemsRequest extends m{

	final SurplusListFragment fragment;

	ContributorItemsRequest(SurplusListFragment fragment, int method,
			String posturl, u listener, t errorlistener) {
		super(method, posturl, listener, errorlistener);
		this.fragment = fragment;
	}

	@Override
	protected Map l() {
		Map map = new HashMap();
		AppPreferences.getInstance().load(fragment.context);
		map.put("contributorId",
				AppPreferences.getInstance().contributorId);
		return map;
	}

}
