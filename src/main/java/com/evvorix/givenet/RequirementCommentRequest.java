/*
 * Volley string request that posts a comment on a requirement from the NGO requirement screen.
 * getParams fills the form fields from AppPreferences and from the screen's requirementId.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class RequirementCommentRequest extends StringRequest {

    private final String comment;
    final ViewNGORequirement requirement;

    RequirementCommentRequest(ViewNGORequirement context, int method, String url, Response.Listener<String> response, Response.ErrorListener error, String comment) {
        super(method, url, response, error);
        requirement = context;
        this.comment = comment;
    }

    @Override
    protected Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();

        AppPreferences.getInstance().load(requirement);

        // commentorId is contributorId when that is non-empty and ngoId otherwise, matching the
        // commentorType choice below. If the enterprise flag is set the type is "enterprise"; if
        // it is clear the type is "contributor"; and an empty contributorId gives "ngo".
        params.put("commentorId", AppPreferences.getInstance().contributorId.equals("") ? AppPreferences.getInstance().ngoId : AppPreferences.getInstance().contributorId);
        params.put("comment", comment);
        params.put("postId", requirement.requirementId);
        if (!AppPreferences.getInstance().contributorId.equals("")) {
            if (AppPreferences.getInstance().enterprise) {
                params.put("commentorType", "enterprise");
            } else {
                params.put("commentorType", "contributor");
            }
        } else {
            params.put("commentorType", "ngo");
        }

        params.put("commentorName", AppPreferences.getInstance().name);
        // postType is fixed to "requirement", which pairs postId with a requirement rather than a
        // drive.
        params.put("postType", "requirement");
        params.put("profileImageURL", AppPreferences.getInstance().profileImage);
        return params;
    }

}
