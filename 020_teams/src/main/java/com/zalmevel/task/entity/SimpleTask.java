package com.zalmevel.task.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * A task as other modules link it: id and name.
 */
@Data
public class SimpleTask implements Serializable {

    /**
     * Fixed so that serialized tasks stay compatible while the fields keep their types.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;
}
