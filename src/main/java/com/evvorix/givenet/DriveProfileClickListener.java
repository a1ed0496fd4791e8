/*
 * When tapped, opens ViewProfile for whoever organised the drive. It passes organiserId as USER_ID
 * and ownerType as USER_TYPE, the same pair the author link sends.
 */
package com.evvorix.givenet;

import android.content.Intent;
import android.view.View;

class DriveProfileClickListener implements View.OnClickListener {
    final ViewDrive drive;

    DriveProfileClickListener(ViewDrive context) {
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
