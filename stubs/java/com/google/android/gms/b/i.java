// Stand-in for Google Analytics' screen-view hit builder: a() gives the hit for a Tracker to send.
package com.google.android.gms.b;

import java.util.HashMap;
import java.util.Map;

public class i {
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("hitType", "screenview");
        return hit;
    }
}
