package com.zalmevel.teams.domain;

/**
 * One message of a combined forward as it was sent to one target.
 */
public class CombineForwardResult {
    /**
     * The conversation this copy of the message was sent to.
     */
    public ChatTarget chatTarget;
    public UIMessage message;
}
