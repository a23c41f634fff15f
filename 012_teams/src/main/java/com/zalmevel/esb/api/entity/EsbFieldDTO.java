package com.zalmevel.esb.api.entity;

import java.io.Serializable;

/**
 * A field that the ESB exposes for an attendance action.
 */
public class EsbFieldDTO implements Serializable {

    /**
     * Kept constant; changing it makes earlier serialised instances fail to deserialise.
     */
    private static final long serialVersionUID = 1L;
}
