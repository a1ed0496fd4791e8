// Stand-in for Google Play services' API client: builds a client for each API added and connects them
// together. The callbacks hear once every client is connected, or of the first client that fails; the
// clients deliver their results on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.jg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context context;
        private final List<Api> apis = new ArrayList<Api>();
        private final List<String> scopes = new ArrayList<String>();
        private ConnectionCallbacks callbacks;
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener failedListener) {
            this.failedListener = failedListener;
            return this;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addScope(Scope scope) {
            scopes.add(scope.uri);
            return this;
        }

        public GoogleApiClient build() {
            jg settings = new jg(null, scopes.toArray(new String[0]));
            return new GoogleApiClient(context, apis, settings, callbacks, failedListener);
        }
    }

    private final Map<Api, g> clients = new HashMap<Api, g>();
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private boolean connecting;
    private boolean connected;

    private GoogleApiClient(Context context, List<Api> apis, jg settings, ConnectionCallbacks callbacks,
            OnConnectionFailedListener failedListener) {
        this.callbacks = callbacks;
        this.failedListener = failedListener;
        ClientListener listener = new ClientListener();
        for (Api api : apis) {
            if (api.builder != null) {
                clients.put(api, api.builder.a(context, context.getMainLooper(), settings, null, listener, listener));
            }
        }
    }

    public void connect() {
        if (connecting || connected) {
            return;
        }
        connecting = true;
        for (g client : clients.values()) {
            client.connect();
        }
    }

    public void disconnect() {
        connecting = false;
        connected = false;
        for (g client : clients.values()) {
            client.disconnect();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /** The client built for the given API, or null when it was not added. */
    public g getClient(Api api) {
        return clients.get(api);
    }

    private class ClientListener implements ConnectionCallbacks, OnConnectionFailedListener {
        @Override
        public void onConnected(Bundle connectionHint) {
            if (!connecting) {
                return;
            }
            for (g client : clients.values()) {
                if (!client.isConnected()) {
                    return;
                }
            }
            connecting = false;
            connected = true;
            callbacks.onConnected(connectionHint);
        }

        @Override
        public void onConnectionSuspended(int cause) {
            connected = false;
            callbacks.onConnectionSuspended(cause);
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            if (!connecting) {
                return;
            }
            disconnect();
            failedListener.onConnectionFailed(result);
        }
    }
}
