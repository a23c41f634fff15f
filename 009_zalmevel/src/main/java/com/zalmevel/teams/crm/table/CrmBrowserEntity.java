/*
 * Pairs an id with a display name and can hold nested entries of the same type; Condition keeps a
 * list of these.
 */
package com.zalmevel.teams.crm.table;

import java.util.List;
import java.util.Objects;

public class CrmBrowserEntity {
    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CrmBrowserEntity(){}

    public CrmBrowserEntity(String id,String name){
        this.id = id;
        this.name = name;
    }

    public CrmBrowserEntity(Long id, String name) {
        // A null Long id becomes an empty string, not null.
        this.id = Objects.isNull(id) ? "" : id.toString();
        this.name = name;
    }

    private List<CrmBrowserEntity> crmBrowserEntities;

    public List<CrmBrowserEntity> getCrmBrowserEntities() {
        return crmBrowserEntities;
    }

    public void setCrmBrowserEntities(List<CrmBrowserEntity> crmBrowserEntities) {
        this.crmBrowserEntities = crmBrowserEntities;
    }
}
