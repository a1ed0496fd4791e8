/*
 * Handles the server reply to a requirement submission. It hides the keyboard and parses the body
 * as JSON. When errorCode is 0, it shows a success toast and finishes the AddRequirement screen.
 */
package com.evvorix.givenet;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AddRequirementResponseListener implements Response.Listener<String> {
    final AddRequirement requirement;
    AddRequirementResponseListener(AddRequirement addRequirement) {
        requirement = addRequirement;
    }

    @Override
    public void onResponse(String response) {
        JSONObject job;
        try {
            requirement.hideKeyboard();
            job = new JSONObject(response);
            // A reply without errorCode, a non-zero code or unparseable JSON leaves the screen
            // open with no message.
            if (job.has("errorCode"))
            {
                if (job.getInt("errorCode") == 0)
                {
                    Toast.makeText(requirement, "Succesfully added!",Toast.LENGTH_SHORT).show();
                    requirement.finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after both success and a JSON failure, so the progress bar is dismissed and
        // touches restored either way.
        if (requirement.progressBar != null && requirement.progressBar.isShown())
        {
            requirement.progressBar.setVisibility(View.GONE);
            requirement.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
