package com.zalmevel.component.map.entity;

import java.io.Serializable;

/**
 * What is looked up on a map: an address, on a map service.
 */
public class MapEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Protected so that MapApiParam can fill them, since there are no setters.
     */
    protected MapType type;

    protected String address;

    public MapType getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }
}
