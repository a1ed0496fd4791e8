/*
 * Sends the current surplus item's extraId as the only form field of a Volley string request made
 * from ViewSurplus. Stored preferences are reloaded before the body is built.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class ExtraDetailRequest extends StringRequest {
    final ViewSurplus surplus;
    ExtraDetailRequest(ViewSurplus surplus, int method, String url,
                              Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.surplus = surplus;
    }
    @Override
    protected Map getParams() {
        Map map = new HashMap();
        AppPreferences.getInstance().load(surplus);
        map.put("extraId", surplus.extraId);
        return map;
    }
}
