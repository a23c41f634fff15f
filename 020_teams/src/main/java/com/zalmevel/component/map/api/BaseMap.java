package com.zalmevel.component.map.api;

import com.zalmevel.component.map.entity.MapApiResult;
import com.zalmevel.component.map.entity.MapEntity;

/**
 * A map service.
 */
public interface BaseMap {

    /** The coordinates (lng, lat) of the address, or null when the service finds none. */
    MapApiResult geoCode(MapEntity entity) throws Exception;
}
