/*
 * Volley string request that posts a comment from ViewRequirement. getParams sends the stored user
 * identity, the requirementId as postId, and the postType "requirement".
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class ViewRequirementCommentRequest extends StringRequest {

    private final String comment;
    final ViewRequirement requirement;

    ViewRequirementCommentRequest(ViewRequirement context, int method, String url, Response.Listener<String> response, Response.ErrorListener error, String comment) {
        super(method, url, response, error);
        requirement = context;
        this.comment = comment;
    }

    @Override
    protected Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        // Preferences are loaded first, because every commentor field below reads from them.
        AppPreferences.getInstance().load(requirement);

        // commentorId is always the stored contributorId. commentorType is "enterprise" when the
        // enterprise flag is set and "contributor" otherwise.
        params.put("commentorId", AppPreferences.getInstance().contributorId);
        params.put("comment", comment);
        params.put("postId", requirement.requirementId);

        if(AppPreferences.getInstance().enterprise)
        {
            params.put("commentorType", "enterprise");
        }
        else
        {
            params.put("commentorType", "contributor");
        }
        params.put("commentorName", AppPreferences.getInstance().name);
        params.put("postType", "requirement");
        params.put("profileImageURL", AppPreferences.getInstance().profileImage);
        return params;
    }

}
