/*
 * Adds to the data rule a ThirdUrl holding third-party address details, a code that identifies
 * this rule, and a plateFormType string. All three fields are stored exactly as given.
 */
package com.zalmevel.teams.datarule.core.entity;

public class ThirdRule extends DataRule {
	private static final long serialVersionUID = 6832572168727981326L;
	/**
	 * 第三方url地址信息
	 */
	private ThirdUrl thirdUrl;
	/**
	 * 当前规则唯一识别
	 */
	private String code;

    private String plateFormType;

    public String getPlateFormType() {
        return plateFormType;
    }

    public void setPlateFormType(String plateFormType) {
        this.plateFormType = plateFormType;
    }

    public ThirdUrl getThirdUrl() {
        return thirdUrl;
    }


    public void setThirdUrl(ThirdUrl thirdUrl) {
        this.thirdUrl = thirdUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
