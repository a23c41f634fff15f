/*
 * Carries a token-binding request: the token key, its key code, the employee id and a bindAndSave
 * flag. It is a plain serializable bean whose accessors only read or assign fields.
 */
package com.zalmevel.teams.domain.personalsetting;

import java.io.Serializable;

public class TokenBindDto implements Serializable {

    /**
     * Explicit version id; keep it fixed so serialized forms stay compatible.
     */
    private static final long serialVersionUID = 3590135491570076813L;

    /**
     * 硬件令牌
     */
    private String tokenKey;

    /**
     * 密钥
     */
    private String tokenKeyCode;

    /**
     * 员工id
     */
    private Long employeeId;

    /**
     * 是否保存
     */
    private String bindAndSave;

    public String getTokenKey() {
        return tokenKey;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public String getTokenKeyCode() {
        return tokenKeyCode;
    }

    public void setTokenKeyCode(String tokenKeyCode) {
        this.tokenKeyCode = tokenKeyCode;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * The flag is held as a String, not a boolean, and this class never parses or checks its
     * value.
     */
    public String getBindAndSave() {
        return bindAndSave;
    }

    public void setBindAndSave(String bindAndSave) {
        this.bindAndSave = bindAndSave;
    }
}
