package com.zalmevel.teams.security.innerLogin;

/**
 * 内部登录验证异常
 * 
 *
 */
public class InnerLoginValidationException extends Exception {

    /** Serializable UID */
	private static final long serialVersionUID = 1L;

    /**
     * Creates a new <code>InnerLoginValidationException</code> instance.
     * 
     * @param message
     *            The exception message
     */
    public InnerLoginValidationException(final String message) {
        // Thrown by an InnerLoginValidator. The provider logs the message and returns null instead
        // of rethrowing it.
        super(message);
    }

    /**
     * Creates a new <code>InnerLoginValidationException</code> instance.
     * 
     * @param message
     *            The exception message
     * @param cause
     *            The exception cause
     */
    public InnerLoginValidationException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Creates a new <code>InnerLoginValidationException</code> instance.
     * 
     * @param cause
     *            The exception cause
     */
    public InnerLoginValidationException(final Throwable cause) {
        super(cause);
    }
    
}
