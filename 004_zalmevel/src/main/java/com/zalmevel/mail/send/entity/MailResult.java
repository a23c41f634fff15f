package com.zalmevel.mail.send.entity;

import java.io.Serializable;

/**
 * What the mail service answers to a send call.
 */
public class MailResult implements Serializable {

    /**
     * Kept fixed so answers deserialize across builds.
     */
    private static final long serialVersionUID = 1L;
}
