// Stand-in for Google Play services' Plus session: what the Plus client signs in with. Only the account
// name is used here (null: the device's first Google account).
package com.google.android.gms.plus.internal;

public class h {
    final String accountName;

    public h(String accountName, String[] scopes, String[] options, String[] features, String packageName,
            String callingPackageName, String applicationName, PlusCommonExtras extras) {
        this.accountName = accountName;
    }
}
