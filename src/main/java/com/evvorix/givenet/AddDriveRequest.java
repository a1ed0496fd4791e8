/*
 * Builds the form body for a Volley string request that submits a new drive. getParams reloads
 * stored preferences against the AddDrive screen, then combines the screen's text inputs with the
 * user's stored profile image, city and name. Volley reads getParams when it builds the request
 * body, so the inputs are read at that moment, not when the request is constructed.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class AddDriveRequest extends StringRequest {
    final AddDrive drive;
    AddDriveRequest(AddDrive drive, int method, String url, Response.Listener listener,
                           Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.drive = drive;
    }

    @Override
    protected Map getParams() {
        Map map = new HashMap();
        AppPreferences.getInstance().load(drive);
        map.put("title",drive.titleInput.getText().toString());
        map.put("description",drive.descriptionInput.getText().toString());
        map.put("profileImageURL", AppPreferences.getInstance().profileImage);
        // A non-empty ngoId takes precedence, so when both ids are set userType is "ngo". When
        // both ids are empty, no userType key is sent.
        if (!AppPreferences.getInstance().ngoId.equals(""))
        {
            map.put("userType", "ngo");
        }
        else if (!AppPreferences.getInstance().contributorId
                .equals(""))
        {
            map.put("userType", "contributor");
        }
        map.put("contactNumber", drive.contactNumberInput.getText().toString());
        map.put("contactName", drive.contactNameInput.getText().toString());
        map.put("date", drive.dateInput.getText().toString());
        map.put("time", drive.timeInput.getText().toString());
        map.put("venue", drive.venueInput.getText().toString());
        map.put("city", AppPreferences.getInstance().city);
        map.put("organiserName", AppPreferences.getInstance().name);
        // organiserId uses the same precedence as userType, so the two keys are either both
        // present and matching or both absent.
        if (!AppPreferences.getInstance().ngoId.equals(""))
        {
            map.put("organiserId", AppPreferences.getInstance().ngoId);
        }
        else if (!AppPreferences.getInstance().contributorId
                .equals(""))
        {
            map.put("organiserId", AppPreferences.getInstance().contributorId);
        }
        return map;
    }
}
