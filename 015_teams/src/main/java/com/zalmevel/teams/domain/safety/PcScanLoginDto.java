package com.zalmevel.teams.domain.safety;

import java.io.Serializable;

/**
 * Forced PC scan login settings: whether it assists the login check and whether it is enabled by
 * default.
 */
public class PcScanLoginDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both settings are boxed Integer flags, not booleans, so an unset value reads back as null
     * rather than 0.
     */
    private Integer allowLoginSupCheck;

    private Integer defaultEnable;

    public Integer getAllowLoginSupCheck() {
        return allowLoginSupCheck;
    }

    public void setAllowLoginSupCheck(Integer allowLoginSupCheck) {
        this.allowLoginSupCheck = allowLoginSupCheck;
    }

    public Integer getDefaultEnable() {
        return defaultEnable;
    }

    public void setDefaultEnable(Integer defaultEnable) {
        this.defaultEnable = defaultEnable;
    }
}
