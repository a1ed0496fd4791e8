// Stand-in for Google Play services' Plus entry point: API is the Plus API (its client signs in as a
// Google account on the device), SCOPE_PLUS_LOGIN the sign-in scope; PeopleApi and AccountApi read the signed-in
// person and account name from a connected GoogleApiClient.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.internal.g;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final Api API = new Api(new e());
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    public static final class PeopleApi {
        public static Person getCurrentPerson(GoogleApiClient client) {
            return ((g) client.getClient(API)).getCurrentPerson();
        }
    }

    public static final class AccountApi {
        public static String getAccountName(GoogleApiClient client) {
            return ((g) client.getClient(API)).getAccountName();
        }
    }
}
