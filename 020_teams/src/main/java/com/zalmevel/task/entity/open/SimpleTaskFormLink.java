package com.zalmevel.task.entity.open;

import java.io.Serializable;

import lombok.Data;

/**
 * A task type's form as other modules link it: id and name.
 */
@Data
public class SimpleTaskFormLink implements Serializable {

    /**
     * Fixed so that serialized links stay compatible while the fields keep their types.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;
}
