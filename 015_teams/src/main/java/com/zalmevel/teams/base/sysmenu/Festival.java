/*
 * Entity for one festival entry, extending BasicBaseEntity: it holds its FestivalType, a date kept
 * as plain text, and an array of untyped maps for icons.
 */
package com.zalmevel.teams.base.sysmenu;

import com.zalmevel.basic.common.eteams.basicentity.BasicBaseEntity;

import java.util.Map;

public class Festival extends BasicBaseEntity{

    private static final long serialVersionUID = 1L;

    private FestivalType name;

    private String date;

    /**
     * Raw Map elements, so keys and value types are not checked here; the setter and constructor
     * store the given array by reference.
     */
    private Map[] icon;
    public Festival(){}
    public Festival(Long id) {
        super(id);
    }

    public Festival(String tenantKey) {
        super(tenantKey);
    }

    /**
     * Implicitly calls the no-argument super constructor for the inherited fields.
     */
    public Festival(FestivalType name, String date, Map[] icon) {
        this.name = name;
        this.date = date;
        this.icon = icon;
    }

    public FestivalType getName() {
        return name;
    }

    public void setName(FestivalType name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public  Map[] getIcon() {
        return icon;
    }

    public void setIcon( Map[] icon) {
        this.icon = icon;
    }
}
