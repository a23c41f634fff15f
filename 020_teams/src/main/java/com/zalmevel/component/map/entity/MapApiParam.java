/*
 * A fluent MapEntity: build sets the map service, and setAddress sets the address and returns the
 * same object for chaining.
 */
package com.zalmevel.component.map.entity;

/**
 * Builds the lookup of a map service: MapApiParam.build(MapType.BAIDU).setAddress("...").
 */
public class MapApiParam extends MapEntity {

    private static final long serialVersionUID = 1L;

    public static MapApiParam build(MapType type) {
        MapApiParam param = new MapApiParam();
        param.type = type;
        return param;
    }

    public MapApiParam setAddress(String address) {
        this.address = address;
        return this;
    }
}
