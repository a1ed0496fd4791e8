/*
 * Handles the positive button of the drive comment dialog by passing the typed text to
 * ViewDrive.postComment, or by showing a toast when the text is empty.
 */
package com.evvorix.givenet;

import android.content.DialogInterface;
import android.widget.EditText;

import com.evvorix.givenet.common.UiUtils;

class DriveCommentDialogListener implements DialogInterface.OnClickListener {
    final ViewDrive drive;
    private final EditText commentInput;

    DriveCommentDialogListener(ViewDrive context, EditText input) {
        drive = context;
        commentInput = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the exact empty string is refused, so text made only of spaces is still posted. The
        // keyboard is hidden in both branches.
        if (commentInput.getText().toString().equals("")) {
            UiUtils.showToast(drive, "Comment cannot be posted blank!");
        } else {
            drive.postComment(commentInput.getText().toString());
        }

        UiUtils.hideKeyboard(drive);
    }
}
