/*
 * Reads the JSON reply to a drive save in AddDrive. errorCode 0 shows a success toast and closes
 * the screen; any other code or a malformed body leaves the form open. In every case the progress
 * bar is then hidden and touch input restored.
 */
package com.evvorix.givenet;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a drive save.
 */
class UpdateDriveResponseListener implements Response.Listener<String> {
    final AddDrive drive;
    UpdateDriveResponseListener(AddDrive drive) {
        this.drive = drive;
    }

    @Override
    public void onResponse(String response) {
        JSONObject job;
        try {
            // The keyboard is hidden before parsing, so even a malformed reply hides it.
            drive.hideKeyboard();
            job = new JSONObject(response);
            if (job.has("errorCode"))
            {
                // Only errorCode 0 closes the screen. Other codes leave the form open.
                if (job.getInt("errorCode") == 0)
                {
                    Toast.makeText(drive, "Succesfully updated!",Toast.LENGTH_SHORT).show();
                    // finish closes AddDrive, but the steps after the try still run, so the
                    // progress bar is hidden on the closing activity as well.
                    drive.finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whatever the outcome and makes the window touchable again.
        if (drive.progressBar != null && drive.progressBar.isShown())
        {
            drive.progressBar.setVisibility(View.GONE);
            drive.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }
    }
}
