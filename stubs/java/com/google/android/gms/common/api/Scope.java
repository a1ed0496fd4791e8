// Stand-in for Google Play services' OAuth scope: a scope a GoogleApiClient asks its clients for.
package com.google.android.gms.common.api;

public final class Scope {
    final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
