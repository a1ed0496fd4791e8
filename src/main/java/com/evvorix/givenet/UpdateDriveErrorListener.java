/*
 * Error handler for a drive request from AddDrive: it tells the user the server could not be
 * reached and unlocks the form.
 */
package com.evvorix.givenet;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On failure, shows a toast, hides the progress bar and restores touch input if the bar is
 * showing.
 */
class UpdateDriveErrorListener implements Response.ErrorListener {
    final AddDrive drive;
    UpdateDriveErrorListener(AddDrive drive) {
        this.drive = drive;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(drive, "Could not connect to server",Toast.LENGTH_SHORT).show();
        // The touch flag is cleared only while the bar is showing, so a hidden bar leaves the
        // window flags as they are.
        if (drive.progressBar.isShown())
        {
            drive.progressBar.setVisibility(View.GONE);
            drive.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
