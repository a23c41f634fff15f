package com.zalmevel.project.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * A project status and the name it is shown with.
 */
@Data
public class SimpleMainlineStatus implements Serializable {

    /**
     * Fixed so that serialized statuses stay compatible while the fields keep their types.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private String displayName;
}
