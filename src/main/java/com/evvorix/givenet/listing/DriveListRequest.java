/*
 * A Volley string request for the drive list that sends the user's stored city as its one
 * parameter. The owner fragment only supplies the context for reading preferences; the listeners
 * go straight to the base request.
 */
package com.evvorix.givenet.listing;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class DriveListRequest extends StringRequest {

	final NgoDriveListFragment owner;
	
	DriveListRequest(NgoDriveListFragment owner, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
        this.owner = owner;
    }

    // Parameters sent with the request.
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Preferences are reloaded on every call so the parameters carry the most recently saved
        // city.
        AppPreferences.getInstance().load(owner.context);
        params.put("city", AppPreferences.getInstance().city);
        
        return params;
    }
}
