/*
 * Positive-button handler for the ViewRequirement comment dialog. Typed text is passed to
 * addComment, and an empty field produces a toast instead.
 */
package com.evvorix.givenet;

import android.content.DialogInterface;
import android.widget.EditText;

import com.evvorix.givenet.common.UiUtils;

class ViewRequirementCommentDialogListener implements DialogInterface.OnClickListener {
    final ViewRequirement requirement;
    private final EditText commentInput;

    ViewRequirementCommentDialogListener(ViewRequirement context, EditText input) {
        requirement = context;
        commentInput = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the exact empty string counts as blank, so spaces alone are still sent. The
        // keyboard is hidden on both paths.
        if (commentInput.getText().toString().equals("")) {
            UiUtils.showToast(requirement, "Comment cannot be posted blank!");
        } else {
            requirement.addComment(commentInput.getText().toString());
        }

        UiUtils.hideKeyboard(requirement);
    }
}
