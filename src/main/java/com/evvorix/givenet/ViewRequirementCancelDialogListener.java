/*
 * Dismisses a dialog on the ViewRequirement screen by calling cancel(). It then hides the soft
 * keyboard so the keyboard does not stay open over the screen.
 */
package com.evvorix.givenet;

import android.content.DialogInterface;

import com.evvorix.givenet.common.UiUtils;

class ViewRequirementCancelDialogListener implements DialogInterface.OnClickListener {
    final ViewRequirement requirement;

    ViewRequirementCancelDialogListener(ViewRequirement context) {
        requirement = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        UiUtils.hideKeyboard(requirement);
    }
}
