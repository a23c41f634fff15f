package com.zalmevel.component.map.entity;

import java.util.Map;

/**
 * The answer of a map service: its values by name ("lng", "lat").
 */
public class MapApiResult {

    private final MapType type;

    private final Map<String, Object> values;

    public MapApiResult(MapType type, Map<String, Object> values) {
        this.type = type;
        this.values = values;
    }

    /** This answer when it came from the given service, else null. */
    public MapApiResult getResult(MapType type) {
        // Lets a caller ask for one service's answer and get null from another service.
        return this.type == type ? this : null;
    }

    public double getDouble(String name) {
        // A missing name throws NullPointerException, and a non-numeric value throws
        // ClassCastException.
        return ((Number) values.get(name)).doubleValue();
    }
}
