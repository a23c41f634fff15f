package com.zalmevel.teams.api.bean.dto;

import java.io.Serializable;

/**
 * A binding of a third-party account to remove (a type of the passport contract RemotePassportService).
 */
public class RemoveBindDto implements Serializable {

    /**
     * Kept at 1; changing it breaks earlier serialized forms of this class.
     */
    private static final long serialVersionUID = 1L;
}
