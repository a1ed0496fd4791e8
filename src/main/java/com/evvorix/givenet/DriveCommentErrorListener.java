package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvorix.givenet.common.UiUtils;

class DriveCommentErrorListener implements Response.ErrorListener {
    final ViewDrive drive;

    DriveCommentErrorListener(ViewDrive drive) {
        this.drive = drive;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        UiUtils.showMessage(this.drive, "Could not connect to server");
        if(this.drive.progressView.isShown()) {
            this.drive.progressView.setVisibility(8);
        }
    }
}
