// Stand-in for Google Play services' location services. The app adds their API to its GoogleApiClient
// but calls none of its services, so it brings no client of its own.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api(null);
}
