/*
 * Handles a failed drive submission from AddDrive by showing a short connection-failure toast. If
 * the progress bar is on screen, it hides the bar and clears FLAG_NOT_TOUCHABLE so the window
 * accepts touches again.
 */
package com.evvorix.givenet;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddDriveErrorListener implements Response.ErrorListener {
    final AddDrive drive;
    AddDriveErrorListener(AddDrive drive) {
        this.drive = drive;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(drive, "Could not connect to server",Toast.LENGTH_SHORT).show();
        if (drive.progressBar.isShown())
        {
            drive.progressBar.setVisibility(View.GONE);
            drive.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
