/*
 * On a failed drive-comment request from ViewDrive, shows a connection-failure toast and hides the
 * progress bar if visible; the comment count on screen stays as it was.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvorix.givenet.common.UiUtils;
import android.view.View;

class DriveCommentErrorListener implements Response.ErrorListener {
    final ViewDrive drive;

    DriveCommentErrorListener(ViewDrive drive) {
        this.drive = drive;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        UiUtils.showToast(this.drive, "Could not connect to server");
        if(this.drive.progressBar.isShown()) {
            this.drive.progressBar.setVisibility(View.GONE);
        }
    }
}
