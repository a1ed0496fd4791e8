/*
 * Volley string request that posts a comment on a drive. getParams builds the form fields from the
 * stored AppPreferences user and the ViewDrive's driveId when Volley asks for the body parameters.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class DriveCommentRequest extends StringRequest {

    private final String comment;
    final ViewDrive drive;

    DriveCommentRequest(ViewDrive context, int method, String url, Response.Listener<String> response, Response.ErrorListener error, String comment) {
        super(method, url, response, error);
        drive = context;
        this.comment = comment;
    }

    @Override
    protected Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        // Preferences are loaded before any field is read, because the commentor id, type, name
        // and image all come from them.
        AppPreferences.getInstance().load(drive);

        // A non-empty contributorId marks a contributor or enterprise user; otherwise the user is
        // treated as an NGO. For example, with contributorId "" the commentorId is ngoId and the
        // commentorType is "ngo". With a contributorId set, the type is "enterprise" if the
        // enterprise flag is set and "contributor" if not.
        if (!AppPreferences.getInstance().contributorId.equals("")) {
            params.put("commentorId", AppPreferences.getInstance().contributorId);
        } else {
            params.put("commentorId", AppPreferences.getInstance().ngoId);
        }
        params.put("comment", comment);
        params.put("postId", drive.driveId);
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
        params.put("postType", "drive");
        params.put("profileImageURL", AppPreferences.getInstance().profileImage);
        return params;
    }

}
