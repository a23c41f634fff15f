package com.zalmevel.teams.datarule.core.exception;

/**
 * A module operation is configured wrongly (no config, or parameters that do not match).
 */
public class DataRuleConfigException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so it passes up through callers without a throws clause.
     */
    public DataRuleConfigException(String message) {
        super(message);
    }
}
