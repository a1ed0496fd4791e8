// Stand-in for Google Play services' client builder interface: makes an API's client for a GoogleApiClient.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.jg;

public interface h {
    g a(Context context, Looper looper, jg settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener failedListener);

    /** The API's priority; nothing here orders clients by it. */
    int a();
}
