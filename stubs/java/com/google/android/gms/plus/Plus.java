// Stand-in for Google Play services' Plus entry point: c is the Plus API (its client signs in as a
// Google account on the device), d the sign-in scope; PeopleApi and AccountApi read the signed-in
// person and account name from a connected GoogleApiClient.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.internal.g;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final Api c = new Api(new e());
    public static final Scope d = new Scope("https://www.googleapis.com/auth/plus.login");

    public static final class PeopleApi {
        public static Person getCurrentPerson(GoogleApiClient client) {
            return ((g) client.getClient(c)).getCurrentPerson();
        }
    }

    public static final class AccountApi {
        public static String getAccountName(GoogleApiClient client) {
            return ((g) client.getClient(c)).getAccountName();
        }
    }
}
