// Stand-in for Google Play services' Plus client: signs in as a Google account present on the device
// (AccountManager, type "com.google"). With none, it fails with a result whose resolution opens the
// system's add-account screen for Google accounts. Results are delivered on the given looper.
package com.google.android.gms.plus.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.plus.model.people.Person;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class g implements com.google.android.gms.common.api.g {
    private static final String ACCOUNT_TYPE = "com.google";

    private final Context context;
    private final Handler handler;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private final h session;
    private boolean connecting;
    private Account account;

    public g(Context context, Looper looper, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener,
            h session) {
        this.context = context;
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
        this.failedListener = failedListener;
        this.session = session;
    }

    @Override
    public void connect() {
        connecting = true;
        handler.post(new SignInTask());
    }

    @Override
    public void disconnect() {
        connecting = false;
        account = null;
    }

    @Override
    public boolean isConnected() {
        return account != null;
    }

    /** The signed-in person: the account name's part before '@', and a photo found by the address. */
    public Person getCurrentPerson() {
        if (account == null) {
            return null;
        }
        String name = account.name;
        int at = name.indexOf('@');
        return new Person(at > 0 ? name.substring(0, at) : name, photoUrl(name));
    }

    public String getAccountName() {
        return account == null ? null : account.name;
    }

    private Account findAccount() {
        for (Account candidate : AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE)) {
            if (session.accountName == null || session.accountName.equals(candidate.name)) {
                return candidate;
            }
        }
        return null;
    }

    /** The Gravatar image for an e-mail address, 50 pixels wide (the size is the last two characters). */
    private static String photoUrl(String email) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(email.trim().toLowerCase(Locale.US).getBytes(StandardCharsets.UTF_8));
            StringBuilder hash = new StringBuilder();
            for (byte b : digest) {
                hash.append(String.format("%02x", b));
            }
            return "https://www.gravatar.com/avatar/" + hash + "?d=mp&s=50";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private class SignInTask implements Runnable {
        @Override
        public void run() {
            if (!connecting) {
                return;
            }
            connecting = false;
            account = findAccount();
            if (account != null) {
                callbacks.onConnected(null);
            } else {
                Intent addAccount = new Intent(Settings.ACTION_ADD_ACCOUNT);
                addAccount.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[] {ACCOUNT_TYPE});
                failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, addAccount));
            }
        }
    }
}
