package com.zalmevel.teams.imkit.provider;

/**
 * Hands back what the host was asked for (a chosen chat, users, a file...), or tells that the user gave up.
 */
public interface Provider<T> {
    void onReturn(T t);

    /**
     * The user gave up; nothing is handed back, not even null.
     */
    void onCancel();
}
