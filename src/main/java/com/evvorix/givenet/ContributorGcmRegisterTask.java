/*
 * Registers the device for push messages on a background thread and hands the new registration id
 * to Wall, which sends it to the server and then stores it. Wall owns the shared state: this task
 * reads and writes its gcm client and its registrationId field.
 */
package com.evvorix.givenet;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import android.os.AsyncTask;

import java.io.IOException;

/**
 * Registers with GCM off the main thread and returns a status message. onPostExecute ignores it.
 */
class ContributorGcmRegisterTask extends AsyncTask<Void,Void,String> {
    final Wall wall;

    ContributorGcmRegisterTask(Wall wall) {
        this.wall = wall;
    }

    @Override
    protected void onPostExecute(String result) {
    }

    @Override
    protected String doInBackground(Void... params) {
        String msg = "";
        try {
            // The gcm instance is created once and reused on later runs.
            if (wall.gcm == null) {
                // Wall is passed as the Context, so it must be a live activity while the task
                // runs.
                wall.gcm = GoogleCloudMessaging
                        .getInstance(wall);
            }
            wall.registrationId = wall.gcm
                    .register("YOUR_GCM_SENDER_ID");
            msg = "Device registered, registration ID=" + wall.registrationId;
            // Sending and storing happen only after registration succeeds. An IOException skips
            // both.
            wall.sendRegistrationIdToBackend(wall.registrationId);
            wall.storeRegistrationId(wall, wall.registrationId);
        } catch (IOException ex) {
            msg = "Error :" + ex.getMessage();
        }
        return msg;
    }
}
