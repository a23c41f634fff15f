package com.zalmevel.common.form.base;

import java.io.Serializable;

import lombok.Data;

/**
 * A form as listed: id and name.
 */
@Data
public class SimpleForm implements Serializable {

    /**
     * Fixed so that serialized forms of this class stay compatible while its fields keep their
     * types.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;
}
