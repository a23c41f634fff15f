/*
 * Checked exception for validation failures, built from a message, a cause or both;
 * EbuilderValidator.validate declares it, so callers must catch or rethrow it.
 */
package com.zalmevel.teams.security.ebuilder;

public class EbuilderValidationException extends Exception {

    private static final long serialVersionUID = 1L;

    public EbuilderValidationException(final String string) {
        super(string);
    }

    public EbuilderValidationException(final String string, final Throwable throwable) {
        super(string, throwable);
    }

    public EbuilderValidationException(final Throwable throwable) {
        super(throwable);
    }

}
