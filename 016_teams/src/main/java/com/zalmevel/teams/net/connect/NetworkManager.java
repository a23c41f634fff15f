/*
 * Turns the system's default-network callbacks into calls on a NetworkChangedListener. init
 * registers one callback with ConnectivityManager, and from then on the system calls onAvailable
 * or onLost on the listener as the default network changes.
 */
package com.zalmevel.teams.net.connect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Watches the device's default network and tells the listener when it comes and goes.
 */
public class NetworkManager {

    public static void init(Context context, final NetworkChangedListener listener) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, nothing is registered and the listener is never called.
        if (manager == null) {
            return;
        }
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                // Only a network with Wi-Fi transport gives TYPE_WIFI. Unknown (null)
                // capabilities, or any other transport, are reported as TYPE_MOBILE.
                boolean wifi = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                listener.onAvailable(wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE);
            }

            @Override
            public void onLost(Network network) {
                listener.onLost();
            }
        });
    }
}
