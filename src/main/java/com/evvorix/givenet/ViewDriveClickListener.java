/*
 * Opens ViewDrive's comment dialog when the attached view is clicked; the clicked view itself is
 * not used.
 */
package com.evvorix.givenet;

import android.view.View;

class ViewDriveClickListener implements View.OnClickListener {
    final ViewDrive drive;

    ViewDriveClickListener(ViewDrive drive) {
        this.drive = drive;
    }

    @Override
    public void onClick(View v) {
        this.drive.showCommentDialog();
    }
}
