package com.zalmevel.teams.imlib;

/**
 * Gives the image (URI text) that shows a location message's place on a map.
 */
public interface ILocationThumbnailProvider {
    /**
     * coordType may be null; the default provider then sends it as empty.
     */
    String getLocationPreview(double latitude, double longitude, String coordType);
}
