/*
 * Serializable outcome of a rule action: a status flag, error text, optional returned data and a
 * warning message, usually built through the three static factories.
 */
package com.zalmevel.teams.datarule.core.param;

import java.io.Serializable;

public class DataRuleResult implements Serializable {

    /**
     * Must stay fixed so that serialized instances remain readable across builds.
     */
    private static final long serialVersionUID = -6509888586382631126L;
    private String errorInfo;
    private boolean status;
    private Object returnData;// 返回数据
    private String warnMsg;

    /**
     * Success, with empty error text and no data.
     */
    public static DataRuleResult TOSUCCESS() {

        return new DataRuleResult("", true, null);
    }

    /**
     * Failure; the message is stored as given, including null.
     */
    public static DataRuleResult TOFAIL(String errorInfo) {
        return new DataRuleResult(errorInfo, false, null);
    }

    /**
     * A warning still reports status true, so only the warning text tells it apart from plain
     * success.
     */
    public static DataRuleResult TOWARN(String warInfo) {
        return new DataRuleResult("", true, null, warInfo);
    }

    public DataRuleResult(String errorInfo, boolean status, Object returnData, String warnMsg) {
        super();
        this.errorInfo = errorInfo;
        this.status = status;
        this.warnMsg = warnMsg;
        this.returnData = returnData;
    }

    /**
     * Leaves warnMsg null; only TOWARN and the four-argument constructor set it.
     */
    public DataRuleResult(String errorInfo, boolean status, Object returnData) {
        super();
        this.errorInfo = errorInfo;
        this.status = status;
        this.returnData = returnData;
    }

    public DataRuleResult() {
        super();
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Object getReturnData() {
        return returnData;
    }

    public void setReturnData(Object returnData) {
        this.returnData = returnData;
    }
}
