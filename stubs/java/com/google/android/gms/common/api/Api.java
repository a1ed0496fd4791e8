// Stand-in for Google Play services' API handle: an API a GoogleApiClient can be built with, and the
// builder of its client (none for an API whose services the app does not call).
package com.google.android.gms.common.api;

public final class Api {
    final h builder;

    public Api(h builder) {
        this.builder = builder;
    }
}
