/*
 * Carries an external record by id, name and module, along with the form ids it relates to, an
 * untyped extension map and a must-get flag. It only stores and returns these values, with no
 * checks. The id is always kept as a string, and the Long setter converts to it.
 */
package com.zalmevel.teams.datarule.core.datafactory;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 外部数据类，用于外部数据比如项目变更了，只能通过项目变更关联规则获得数据。
 */
public class ModuleData implements Serializable {

    private static final long serialVersionUID = -5488757932147683053L;

    private String dataId;

    private String dataName;

    private String dataModule;

    private List<Long> formIds;

    private Map extendMap;
    
    private boolean mustGetData;

    public ModuleData() {

    }

    /**
     * Leaves extendMap null and mustGetData false until they are set.
     */
    public ModuleData(String dataId, String dataName, String dataModule, List<Long> formIds) {
        this.dataId = dataId;
        this.dataName = dataName;
        this.dataModule = dataModule;
        this.formIds = formIds;
    }

    /**
     * Leaves formIds and extendMap null and mustGetData false until they are set.
     */
    public ModuleData(String dataId, String dataName, String dataModule) {
        this.dataId = dataId;
        this.dataName = dataName;
        this.dataModule = dataModule;
    }

    public boolean isMustGetData() {
        return mustGetData;
    }

    public void setMustGetData(boolean mustGetData) {
        this.mustGetData = mustGetData;
    }

    public Map getExtendMap() {
        return extendMap;
    }

    public void setExtendMap(Map extendMap) {
        this.extendMap = extendMap;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }
    public void setDataId(Long dataId) {
        // A null Long throws a NullPointerException here rather than clearing the id.
        this.dataId = dataId.toString();
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getDataModule() {
        return dataModule;
    }

    public void setDataModule(String dataModule) {
        this.dataModule = dataModule;
    }

    public List<Long> getFormIds() {
        return formIds;
    }

    public void setFormIds(List<Long> formIds) {
        this.formIds = formIds;
    }

}
