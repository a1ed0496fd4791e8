package com.evvorix.givenet;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.a.a.t;
import com.a.a.z;

/**
 * On failure, tells the user and restores the screen if the progress bar is showing.
 */
class DriveErrorListener2 implements t {
    final AddDrive drive;
    DriveErrorListener2(AddDrive drive) {
        this.drive = drive;
    }

    @Override
    public void a(z error) {
        Toast.makeText(drive, "Could not connect to server",Toast.LENGTH_SHORT).show();
        if (drive.progressBar.isShown())
        {
            drive.progressBar.setVisibility(View.GONE);
            // Clearing FLAG_NOT_TOUCHABLE lets the user interact with the screen again.
            drive.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
