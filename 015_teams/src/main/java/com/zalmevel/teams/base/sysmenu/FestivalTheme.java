/*
 * Entity describing a festival theme, extending BasicBaseEntity: a scheme, icon maps, a preview
 * string, a mode and a display name. Only scheme and icon can be passed to a constructor, so
 * themePreview, mode and displayName start null until their setters are called.
 */
package com.zalmevel.teams.base.sysmenu;

import com.zalmevel.basic.common.eteams.basicentity.BasicBaseEntity;

import java.util.Map;

public class FestivalTheme extends BasicBaseEntity{

    private static final long serialVersionUID = 1L;

    private String scheme;
    /**
     * Untyped maps; the getter returns this same array, so a caller that changes its elements
     * changes the entity too.
     */
    private  Map[] icon;
    private String themePreview;
    private String mode;
    private String displayName;

    public FestivalTheme() {
    }

    public FestivalTheme(Long id) {
        super(id);
    }

    public FestivalTheme(String tenantKey) {
        super(tenantKey);
    }

    public FestivalTheme(String scheme,  Map[] icon) {
        this.scheme = scheme;
        this.icon = icon;
    }

    public  Map[] getIcon() {
        return icon;
    }

    public void setIcon(Map[] icon) {
        this.icon = icon;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getThemePreview() {
        return themePreview;
    }

    public void setThemePreview(String themePreview) {
        this.themePreview = themePreview;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
