package com.zalmevel.teams.domain.praise;

import java.io.Serializable;

/**
 * A praise of an entity in short (RemotePraiseService).
 */
public class SimplePraise implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
