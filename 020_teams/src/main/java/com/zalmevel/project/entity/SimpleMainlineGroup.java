package com.zalmevel.project.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * A project group as other modules link it: id and name.
 */
@Data
public class SimpleMainlineGroup implements Serializable {

    /**
     * Fixed so that serialized groups stay compatible while the fields keep their types.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;
}
