/*
 * Checked exception raised by validators, holding a message, a cause or both;
 * FeishuAuthenticationProvider turns it into BadCredentialsException with the same message and
 * cause.
 */
package com.zalmevel.teams.security.feishu;

public class FeishuValidationException extends Exception {

    private static final long serialVersionUID = 1L;

    public FeishuValidationException(final String string) {
        super(string);
    }

    public FeishuValidationException(final String string, final Throwable throwable) {
        super(string, throwable);
    }

    public FeishuValidationException(final Throwable throwable) {
        super(throwable);
    }

}
