/*
 * Handles a failed requirement submission from AddRequirement by showing a short
 * connection-failure toast. Only if the progress bar is on screen, it hides the bar and clears
 * FLAG_NOT_TOUCHABLE so the window accepts touches again.
 */
package com.evvorix.givenet;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddRequirementErrorListener implements Response.ErrorListener {
    final AddRequirement requirement;
    AddRequirementErrorListener(AddRequirement addRequirement) {
        requirement = addRequirement;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(requirement, "Could not connect to server",Toast.LENGTH_SHORT).show();
        if (requirement.progressBar.isShown())
        {
            requirement.progressBar.setVisibility(View.GONE);
            requirement.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
