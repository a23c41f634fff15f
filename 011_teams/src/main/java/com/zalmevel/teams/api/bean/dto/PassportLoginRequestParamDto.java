/*
 * Holds one optional custom page config id passed with a login request; the id stays null unless
 * set.
 */
package com.zalmevel.teams.api.bean.dto;

import java.io.Serializable;

public class PassportLoginRequestParamDto implements Serializable {

    private Long customPageConfigId;

    public Long getCustomPageConfigId() {
        return customPageConfigId;
    }

    public void setCustomPageConfigId(Long customPageConfigId) {
        this.customPageConfigId = customPageConfigId;
    }

}
