/*
 * Handles the confirm button of the comment dialog on ViewSurplus. An exactly empty field shows a
 * toast instead of posting, and any other text, spaces included, is passed to addComment. The
 * keyboard is hidden in both cases.
 */
package com.evvorix.givenet;

import android.content.DialogInterface;
import android.widget.EditText;

import com.evvorix.givenet.common.UiUtils;

class CommentDialogClickListener implements DialogInterface.OnClickListener{
    final ViewSurplus surplus;
    private final EditText commentField;
    CommentDialogClickListener(ViewSurplus surplus, EditText commentField) {
        this.surplus = surplus;
                this.commentField = commentField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (commentField.getText().toString().equals(""))
        {
            UiUtils.showToast(surplus,"Comment cannot be posted blank!");
        }
        else
        {
            surplus.addComment(commentField.getText().toString());
        }
        UiUtils.hideKeyboard(surplus);
    }
}
