// Stand-in for Google Play services' API client interface: the client of one API, which a
// GoogleApiClient connects and disconnects.
package com.google.android.gms.common.api;

public interface g {
    void connect();

    void disconnect();

    boolean isConnected();
}
