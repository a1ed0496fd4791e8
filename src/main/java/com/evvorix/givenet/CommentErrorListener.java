package com.evvorix.givenet;

import android.view.View;

import com.a.a.t;
import com.a.a.z;
import com.evvorix.givenet.common.UiUtils;

/**
 * On a request failure, tells the user and hides the progress bar if it is showing.
 */
class CommentErrorListener implements t {
    final ViewSurplus surplus;
    CommentErrorListener(ViewSurplus surplus) {
        this.surplus = surplus;
    }

    @Override
    public void a(z error) {
        UiUtils.showToast(surplus, "Could not connect to server");
        if (surplus.progressBar.isShown())
        {	
            surplus.progressBar.setVisibility(View.GONE);
        }
    }
}
