/*
 * Plain bean on top of BaseEntity that pairs a key with its paravalue string. It has no logic
 * beyond getters and setters, and either field may be left null.
 */
package com.zalmevel.teams.crm.customersetting;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

public class CustomerSetting extends BaseEntity{
    private static final long serialVersionUID = -8394112998935029906L;

    private String paravalue;
    
    private String key;

    public String getParavalue() {
        return paravalue;
    }

    public void setParavalue(String paravalue) {
        this.paravalue = paravalue;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
