package com.zalmevel.teams.security.fetion;

/**
 * Checked exception for a Fetion token that cannot be validated; the provider wraps it in
 * BadCredentialsException with the same message.
 */
public class FetionValidationException extends Exception {

    /** Serializable UID */
	private static final long serialVersionUID = 1L;

    /**
     * Creates a new <code>FetionValidationException</code> instance.
     * 
     * @param message
     *            The exception message
     */
    public FetionValidationException(final String message) {
        super(message);
    }

    /**
     * Creates a new <code>FetionValidationException</code> instance.
     * 
     * @param message
     *            The exception message
     * @param cause
     *            The exception cause
     */
    public FetionValidationException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Creates a new <code>FetionValidationException</code> instance.
     * 
     * @param cause
     *            The exception cause
     */
    public FetionValidationException(final Throwable cause) {
        super(cause);
    }
    
}
