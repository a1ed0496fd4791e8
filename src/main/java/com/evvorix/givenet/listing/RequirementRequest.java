package com.evvorix.givenet.listing;

import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class RequirementRequest extends com.a.a.a.m {

	final RequirementListFragment owner;
	
	RequirementRequest(RequirementListFragment owner, int method, String url,
			com.a.a.u listener, com.a.a.t errorListener) {
		super(method, url, listener, errorListener);
        this.owner = owner;
    }

    // Parameters sent with the request.
    @Override
    protected Map<String, String> l() {
        Map<String, String> params = new HashMap<String, String>();
        AppPreferences.getInstance().load(owner.context);
        params.put("ngoId", AppPreferences.getInstance().ngoId);
        
        return params;
    }
}
