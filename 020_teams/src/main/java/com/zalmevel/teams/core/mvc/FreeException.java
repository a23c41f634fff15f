package com.zalmevel.teams.core.mvc;

/**
 * A failure that carries the action message shown to the user.
 */
public class FreeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final ActionMessage actionMessage;

    public FreeException(ActionMessage actionMessage) {
        // A null action message leaves the exception without a message.
        super(actionMessage == null ? null : actionMessage.getMessage());
        this.actionMessage = actionMessage;
    }

    public ActionMessage getActionMessage() {
        return actionMessage;
    }
}
