/*
 * Cancel handler for a dialog on the surplus screen. The dialog is cancelled first, and then the
 * soft keyboard is hidden for ViewSurplus.
 */
package com.evvorix.givenet;

import android.content.DialogInterface;

import com.evvorix.givenet.common.UiUtils;

class SurplusCancelDialogListener implements DialogInterface.OnClickListener {
    final ViewSurplus surplus;

    SurplusCancelDialogListener(ViewSurplus context) {
        surplus = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        UiUtils.hideKeyboard(surplus);
    }
}
