/*
 * Holds the current login's employee id, tenant key and user id. All three are marked JsonIgnore,
 * so Jackson neither writes them to JSON nor fills them from it.
 */
package com.zalmevel.teams.domain.safety;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * This class is not Serializable, unlike the other DTOs in this package.
 */
public  class LoginUserBaseInfoDto {

    @JsonIgnore
    private Long currentEmployeeId;
    @JsonIgnore
    private String currentTenantKey;
    @JsonIgnore
    private Long currentUserId;

    public Long getCurrentEmployeeId() {
        return currentEmployeeId;
    }

    public void setCurrentEmployeeId(Long currentEmployeeId) {
        this.currentEmployeeId = currentEmployeeId;
    }

    public String getCurrentTenantKey() {
        return currentTenantKey;
    }

    public void setCurrentTenantKey(String currentTenantKey) {
        this.currentTenantKey = currentTenantKey;
    }

    public Long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(Long currentUserId) {
        this.currentUserId = currentUserId;
    }
}
