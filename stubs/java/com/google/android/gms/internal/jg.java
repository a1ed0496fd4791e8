// Stand-in for Google Play services' client settings: the account to sign in as (null for the device's
// own) and the scopes asked for, as a GoogleApiClient hands them to its clients' builders.
package com.google.android.gms.internal;

public class jg {
    private final String accountName;
    private final String[] scopes;

    public jg(String accountName, String[] scopes) {
        this.accountName = accountName;
        this.scopes = scopes;
    }

    public String b() {
        return accountName;
    }

    public String[] d() {
        return scopes;
    }
}
