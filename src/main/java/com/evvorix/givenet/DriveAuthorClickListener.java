/*
 * When the author view is tapped, opens the profile screen for the drive's organiser, passing
 * organiserId as USER_ID and ownerType as USER_TYPE.
 */
package com.evvorix.givenet;

import android.content.Intent;
import android.view.View;

class DriveAuthorClickListener implements View.OnClickListener {
    final ViewDrive drive;

    DriveAuthorClickListener(ViewDrive context) {
        drive = context;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(drive, ViewProfile.class);
        intent.putExtra("USER_ID", drive.organiserId);
        intent.putExtra("USER_TYPE", drive.ownerType);
        drive.startActivity(intent);
    }
}
