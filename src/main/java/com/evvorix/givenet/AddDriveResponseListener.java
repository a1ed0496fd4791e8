/*
 * Handles the server's reply after a drive is added. The loading indicator is hidden first. When
 * the JSON reply carries errorCode 0, a "Succesfully added!" toast is shown and the AddDrive
 * screen is closed.
 */
package com.evvorix.givenet;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

class AddDriveResponseListener implements Listener<String> {
    final AddDrive addDrive;

    AddDriveResponseListener(AddDrive context) {
        addDrive = context;
    }

    @Override
    public void onResponse(String response) {
        try {
            addDrive.hideLoading();
            JSONObject json = new JSONObject(response);

            if (json.has("errorCode")) {
                int errorCode = json.getInt("errorCode");

                if (errorCode == 0) {
                    Toast.makeText(addDrive, "Succesfully added!", Toast.LENGTH_SHORT).show();
                    addDrive.finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs after the try block, so it also runs when the reply fails to parse or has a
        // nonzero errorCode. In every case it removes the progress bar and clears
        // FLAG_NOT_TOUCHABLE, so the window takes touches again.
        if (addDrive.progressBar != null && addDrive.progressBar.isShown()) {
            addDrive.progressBar.setVisibility(View.GONE);
            addDrive.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
