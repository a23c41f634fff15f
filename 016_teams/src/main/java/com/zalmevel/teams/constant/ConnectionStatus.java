package com.zalmevel.teams.constant;

/**
 * The client's connection to the IM server. The service reports it by code (IConnectionStatusListener.onChanged).
 */
public enum ConnectionStatus {
    /**
     * These codes are what the service sends, so keep each code fixed when adding or reordering
     * constants.
     */
    NETWORK_UNAVAILABLE(-1),
    CONNECTED(0),
    CONNECTING(1),
    /** Receiving the messages that arrived while offline. */
    COLLECTING(2),
    DISCONNECTED(3),
    KICKED_OFFLINE_BY_OTHER_CLIENT(4),
    SERVER_INVALID(5),
    LOGOUT(6);

    private final int code;

    ConnectionStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** An unknown code counts as DISCONNECTED. */
    public static ConnectionStatus getConnectionStatusByCode(int code) {
        for (ConnectionStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        // The fallback keeps an unknown code from ever being read as connected.
        return DISCONNECTED;
    }
}
