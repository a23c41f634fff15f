package com.zalmevel.teams.datamodelclient.common;

/**
 * A refusal the SQL rewrite reports to its caller with a readable message (another database, an
 * injection comment, a malformed condition).
 */
public class AppException extends RuntimeException {

    /**
     * Unchecked, so the message reaches the caller without a throws clause.
     */
    public AppException(String message) {
        super(message);
    }
}
