/*
 * When tapped, opens the comments screen for the current drive. It sends driveId as ITEM_ENTITY_ID
 * and "drive" as ITEM_REQUIREMENT_TYPE, so ViewComments knows which post to load.
 */
package com.evvorix.givenet;

import android.content.Intent;
import android.view.View;

class DriveCommentsClickListener implements View.OnClickListener {
    final ViewDrive drive;

    DriveCommentsClickListener(ViewDrive context) {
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
