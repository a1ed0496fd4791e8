/*
 * Closes a dialog on ViewDrive when its button is clicked, then hides the soft keyboard so it does
 * not remain over the drive screen.
 */
package com.evvorix.givenet;

import android.content.DialogInterface;

import com.evvorix.givenet.common.UiUtils;

class DialogClickListener implements DialogInterface.OnClickListener {
    final ViewDrive drive;

    DialogClickListener(ViewDrive drive) {
        this.drive = drive;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        UiUtils.hideKeyboard(this.drive);
    }
}
