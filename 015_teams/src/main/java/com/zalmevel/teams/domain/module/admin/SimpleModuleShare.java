/*
 * Holds one share-permission entry for a module: the target of the share (sid, name, avatar, entry
 * type, department) and the module, kept both as an AppModuleType and as its name string. The
 * setters for module and moduleStr keep these two fields in step, so whichever one JSON or code
 * sets, the other follows. The ids sid, moduleId and deptId are written to JSON as strings.
 */
package com.zalmevel.teams.domain.module.admin;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.basic.common.eteams.basicentity.BasicBaseEntity;
import com.zalmevel.teams.base.common.EntryType;
import com.zalmevel.teams.domain.AppModuleType;
import com.zalmevel.teams.domain.user.Avatar;

import org.springframework.core.annotation.Order;

/**
 * 功能描述: 单个模块分享权限设置
 */
@Order(-1)
public class SimpleModuleShare extends BasicBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Paired with moduleStr; change both only through their setters so they stay matched.
     */
    private AppModuleType module;//分享的模块

    private String moduleStr;
    private Long sid;
    private String name;
    private Avatar avatar;
    private EntryType entryType;
    @JsonSerialize(using = ToStringSerializer.class)
    private Long moduleId;//分享的模块
    private String manageType;
    private boolean reverse;//是否反选
    @JsonSerialize(using = ToStringSerializer.class)
    private Long deptId;

    
    public AppModuleType getModule() {
        return module;
    }

    public void setModule(AppModuleType module) {
        // A null module leaves moduleStr at its previous value; otherwise moduleStr becomes the
        // constant's name.
        this.module = module;
        if(module != null){
            this.moduleStr = module.name();
        }
    }

    /**
     * Written as a string and left out of the JSON entirely when null.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public Long getSid() {
        return sid;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }

    public EntryType getEntryType() {
        return entryType;
    }

    public void setEntryType(EntryType entryType) {
        this.entryType = entryType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public String getManageType() {
        return manageType;
    }

    public void setManageType(String manageType) {
        this.manageType = manageType;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public String getModuleStr() {
        return moduleStr;
    }

    public void setModuleStr(String moduleStr) {
        this.moduleStr = moduleStr;
        // The contains check means valueOf is only reached for names the type recognises; any
        // other string is kept in moduleStr while module keeps its previous value.
        if(AppModuleType.contains(moduleStr)){
            this.module = AppModuleType.valueOf(moduleStr);
        }
    }

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }
}
