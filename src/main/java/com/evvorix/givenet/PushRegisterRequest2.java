package com.evvorix.givenet;

import com.a.a.a.m;
import com.a.a.t;
import com.a.a.u;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the push notification id together with the stored contributor id.
 */
class PushRegisterRequest2 extends m {
    final Wall wall;
    private final String pushNotificationId;
    PushRegisterRequest2(Wall wall, int method, String url, u listener,
                                t errorListener, String pushNotificationId) {
        super(method, url, listener, errorListener);
        this.wall = wall;
        this.pushNotificationId = pushNotificationId;
    }

    @Override
    protected Map l() {
        Map map = new HashMap();
        AppPreferences.getInstance().load(wall);
        // contributorId is sent as loaded, even when it is empty.
        map.put("contributorId", AppPreferences.getInstance().contributorId);
        map.put("pushNotificationId", pushNotificationId);
        return map;
    }
}
