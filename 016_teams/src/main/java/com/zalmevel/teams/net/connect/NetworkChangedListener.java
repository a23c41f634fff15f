package com.zalmevel.teams.net.connect;

/**
 * Told when the device's network comes (with its ConnectivityManager type) and goes.
 */
public interface NetworkChangedListener {
    /**
     * type is ConnectivityManager.TYPE_WIFI or TYPE_MOBILE, as NetworkManager reports it.
     */
    void onAvailable(int type);

    void onLost();
}
