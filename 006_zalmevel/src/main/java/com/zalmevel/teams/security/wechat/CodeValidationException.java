package com.zalmevel.teams.security.wechat;

/**
 * Thrown when a sign-in code of a third-party service cannot be validated.
 */
public class CodeValidationException extends Exception {

	/**
	 * Exception is Serializable; a fixed id keeps its serialized form stable.
	 */
	private static final long serialVersionUID = 1L;

	public CodeValidationException(final String message) {
		super(message);
	}
}
