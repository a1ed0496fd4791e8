/*
 * Starts ViewComments for the drive shown in ViewDrive. It passes driveId as ITEM_ENTITY_ID and
 * the fixed type "drive" as ITEM_REQUIREMENT_TYPE.
 */
package com.evvorix.givenet;

import android.content.Intent;
import android.view.View;

class DriveCommentsOpenListener implements View.OnClickListener {
    final ViewDrive drive;

    DriveCommentsOpenListener(ViewDrive context) {
        drive = context;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(drive, ViewComments.class);
        intent.putExtra("ITEM_ENTITY_ID", drive.driveId);
        intent.putExtra("ITEM_REQUIREMENT_TYPE", "drive");
        drive.startActivity(intent);
    }
}
