/*
 * Builds the form body for posting a comment on a surplus item. The body holds the comment text
 * given at construction, the item's extraId as postId and a fixed postType of "extra". It also
 * holds the commenter's id, type, name and profile image from stored preferences.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class PostCommentRequest extends StringRequest {
    final ViewSurplus surplus;
    private final String comment;
    PostCommentRequest(ViewSurplus surplus, int method, String url,
                              Response.Listener listener, Response.ErrorListener errorListener, String string)
    {
        super(method, url, listener, errorListener);
        this.surplus = surplus;
        comment = string;
    }

    @Override
    protected Map getParams() {
        Map map = new HashMap();
        AppPreferences.getInstance().load(surplus);
        // A non-empty contributorId wins here, the reverse of the drive requests. If it is empty,
        // the ngoId is sent, even when that is empty too.
        if (!AppPreferences.getInstance().contributorId.equals(""))
        {
            map.put("commentorId", AppPreferences.getInstance().contributorId);
        } else {
            map.put("commentorId", AppPreferences.getInstance().ngoId);
        }
        map.put("comment",comment);
        map.put("postId",surplus.extraId);
        if (!AppPreferences.getInstance().contributorId.equals(""))
        {
            // Contributors are split by the enterprise flag into "enterprise" or "contributor";
            // anyone without a contributorId is typed "ngo".
            if (AppPreferences.getInstance().enterprise)
            {
                map.put("commentorType","enterprise");
            }
            else
            {
                map.put("commentorType","contributor");
            }
        }else{
            map.put("commentorType","ngo");
        }
        map.put("commentorName",AppPreferences.getInstance().name);
        map.put("postType", "extra");
        map.put("profileImageURL", AppPreferences.getInstance().profileImage);
        return map;
    }
}
