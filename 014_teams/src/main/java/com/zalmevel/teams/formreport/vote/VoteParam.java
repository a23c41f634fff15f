package com.zalmevel.teams.formreport.vote;

import java.io.Serializable;

/**
 * The parameters of a vote form.
 */
public class VoteParam implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
