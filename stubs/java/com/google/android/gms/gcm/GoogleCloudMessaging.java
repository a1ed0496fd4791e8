// Stand-in for Google Cloud Messaging's client: register hands out this install's registration id, a
// random one made on first use and kept in the stand-in's SharedPreferences ("gcm", "registration_id").
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private final SharedPreferences preferences;

    private GoogleCloudMessaging(Context context) {
        preferences = context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    public synchronized String register(String... senderIds) throws IOException {
        String registrationId = preferences.getString("registration_id", null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString();
            if (!preferences.edit().putString("registration_id", registrationId).commit()) {
                throw new IOException("Could not keep the registration id");
            }
        }
        return registrationId;
    }
}
