package com.evvorix.givenet;

import com.a.a.a.m;
import com.a.a.t;
import com.a.a.u;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests details of one surplus post. The only parameter sent is extraId.
 */
class ExtraDetailRequest extends m {
    final ViewSurplus surplus;
    ExtraDetailRequest(ViewSurplus surplus, int method, String url,
                              u listener, t errorListener) {
        super(method, url, listener, errorListener);
        this.surplus = surplus;
    }
    @Override
    protected Map l() {
        Map map = new HashMap();
        AppPreferences.getInstance().load(surplus);
        map.put("extraId", surplus.extraId);
        return map;
    }
}
