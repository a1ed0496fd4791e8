/*
 * Cancel-button handler for a dialog on the NGO requirement screen. It cancels the dialog and then
 * hides the soft keyboard.
 */
package com.evvorix.givenet;

import android.content.DialogInterface;

import com.evvorix.givenet.common.UiUtils;

class RequirementCancelDialogListener implements DialogInterface.OnClickListener {
    final ViewNGORequirement requirement;

    RequirementCancelDialogListener(ViewNGORequirement context) {
        requirement = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        UiUtils.hideKeyboard(requirement);
    }
}
