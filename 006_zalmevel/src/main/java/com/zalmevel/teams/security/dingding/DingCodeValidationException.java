package com.zalmevel.teams.security.dingding;

/**
 * Thrown when a DingTalk code cannot be validated.
 * 
 *
 */
public class DingCodeValidationException extends Exception {

	/**
	 * Constant used for serialization.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
     * Constructs a new {@code DingCodeValidationException} with the specified detail message.
     *
     * @param string message describing the exception
     */
	public DingCodeValidationException(final String string) {
		// Checked exception, so callers of validate must handle it. The provider wraps it in
		// BadCredentialsException and keeps this message.
		super(string);
	}
	
	/**
     * Constructs a new {@code DingCodeValidationException} with the specified detail message
     * and cause.
     *
     * @param string message describing the exception
     * @param throwable cause
     */
	public DingCodeValidationException(final String string, final Throwable throwable) {
		super(string, throwable);
	}
	
    /**
     * Constructs a new {@code DingCodeValidationException} with the specified cause
     * and a detail message of (cause==null ? null : cause.toString()) (which typically contains
     * the class and detail message of cause).
     *
     * @param throwable cause
     */
	public DingCodeValidationException(Throwable throwable) {
		super(throwable);
	}
}
