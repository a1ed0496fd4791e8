// Stand-in for Google Play services' location services API. The app adds it to its GoogleApiClient but
// calls none of its services, so it brings no client of its own.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class g {
    public static final Api a = new Api(null);
}
