package com.zalmevel.teams.imlib;

import java.util.Locale;

/**
 * The location preview when the app registers none: a static map image of the IM server at the place.
 */
public class DefaultLocationThumbnailProvider implements ILocationThumbnailProvider {

    @Override
    public String getLocationPreview(double latitude, double longitude, String coordType) {
        // Locale.US keeps the dot as the decimal separator, with six places, so 31.2 becomes
        // 31.200000. A null coordType is sent as empty.
        return String.format(Locale.US, "%sstatic/map?lat=%.6f&lng=%.6f&coord=%s",
                SharedPreferencesUtil.getImHost(), latitude, longitude, coordType == null ? "" : coordType);
    }
}
