/*
 * Builds the form body for updating an existing drive from the AddDrive screen. It sends the same
 * text inputs as a new drive plus driveId, with status always set to "Open" and the user's city
 * from stored preferences.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class UpdateDriveRequest extends StringRequest {
    final AddDrive drive;
    UpdateDriveRequest(AddDrive drive, int method, String url, Response.Listener listener,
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
        // Any user without an ngoId is typed "contributor" here, but organiserId below is sent
        // only when one of the two ids is non-empty. With both empty, userType is "contributor"
        // and organiserId is absent.
        if (!AppPreferences.getInstance().ngoId.equals(""))
        {
            map.put("userType", "ngo");
        }
        else
        {
            map.put("userType", "contributor");
        }
        map.put("contactNumber", drive.contactNumberInput.getText().toString());
        // The contact name goes under the key "name", not "contactName" as in AddDriveRequest.
        map.put("name", drive.contactNameInput.getText().toString());
        map.put("date", drive.dateInput.getText().toString());
        map.put("time", drive.timeInput.getText().toString());
        map.put("venue", drive.venueInput.getText().toString());
        map.put("city", AppPreferences.getInstance().city);
        map.put("status","Open");
        map.put("driveId", drive.driveId);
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
