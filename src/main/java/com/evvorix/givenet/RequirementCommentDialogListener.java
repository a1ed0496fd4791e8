/*
 * Positive-button handler for the NGO requirement comment dialog. Non-empty text goes to
 * ViewNGORequirement.postComment, while empty text only raises a toast.
 */
package com.evvorix.givenet;

import android.content.DialogInterface;
import android.widget.EditText;

import com.evvorix.givenet.common.UiUtils;

class RequirementCommentDialogListener implements DialogInterface.OnClickListener {
    final ViewNGORequirement requirement;
    private final EditText commentInput;

    RequirementCommentDialogListener(ViewNGORequirement context, EditText input) {
        requirement = context;
        commentInput = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The test is against the exact empty string, so text made only of spaces is accepted. The
        // keyboard is hidden whichever branch runs.
        if (commentInput.getText().toString().equals("")) {
            UiUtils.showToast(requirement, "Comment cannot be posted blank!");
        } else {
            requirement.postComment(commentInput.getText().toString());
        }

        UiUtils.hideKeyboard(requirement);
    }
}
