/*
 * Registers for push messages off the main thread and hands the id to NGOWall, which shares its
 * gcm client and registrationId with this task.
 */
package com.evvorix.givenet;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class NgoGcmRegisterTask extends AsyncTask<Void, Void, String> {
    final NGOWall wall;

    NgoGcmRegisterTask(NGOWall wall) {
        this.wall = wall;
    }

    @Override
    protected String doInBackground(Void... params) {
        String msg = "";

        try {
            // The client is created once and kept on NGOWall for later runs.
            if(this.wall.gcm == null) {
                this.wall.gcm = GoogleCloudMessaging.getInstance(this.wall);
            }

            this.wall.registrationId = this.wall.gcm.register("YOUR_GCM_SENDER_ID");
            msg = "Device registered, registration ID=" + this.wall.registrationId;
            // The id is sent to the server before it is stored; an IOException from register skips
            // both.
            this.wall.sendPushIdToServer(this.wall.registrationId);
            this.wall.storeRegistrationId(this.wall, this.wall.registrationId);
        }
        catch(IOException ex) {
            msg = "Error :" + ex.getMessage();
        }

        return msg;
    }

    @Override
    protected void onPostExecute(String msg) {
    }
}
