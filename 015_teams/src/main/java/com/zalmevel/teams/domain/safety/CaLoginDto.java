/*
 * Holds the CA login settings as four Integer flags that may be null. The class checks nothing, so
 * any value that is set is stored and returned as it is.
 */
package com.zalmevel.teams.domain.safety;

import java.io.Serializable;

public class CaLoginDto implements Serializable {

	/**
	 * A fixed serialization id; altering it makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = 7185864928704718944L;
	//是否允许登录，为1时，后面三个字段才有意义
    private Integer allowLoginSupCheck;
    //是否默认启用登录
    private Integer defaultEnable;
    //是否允许二次坚持
    private Integer allowSecondCheck;
    //是否默认二次坚持
    private Integer asDefaultSecondCheck;

    /**
     * This returns the boxed value, so unboxing it to int when it was never set throws a
     * NullPointerException.
     */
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

    public Integer getAllowSecondCheck() {
        return allowSecondCheck;
    }

    public void setAllowSecondCheck(Integer allowSecondCheck) {
        this.allowSecondCheck = allowSecondCheck;
    }

    public Integer getAsDefaultSecondCheck() {
        return asDefaultSecondCheck;
    }

    public void setAsDefaultSecondCheck(Integer asDefaultSecondCheck) {
        this.asDefaultSecondCheck = asDefaultSecondCheck;
    }
}
