/*
 * Signals a data-rule failure as a Dubbo RpcException that also carries an info text and an
 * ActionMessage with code 100 built from that text.
 */
package com.zalmevel.teams.datarule.core.exception;

import com.zalmevel.teams.core.mvc.ActionMessage;

import org.apache.dubbo.rpc.RpcException;

public class DataRuleRunTimeException extends RpcException {

    private String info;

    private ActionMessage actionMsg;

    public DataRuleRunTimeException(String info) {
        super(info);
        this.info = info;
        actionMsg = new ActionMessage(100);
        actionMsg.setMessage(info);
    }

    /**
     * Here the exception message and the info may differ; the prepared action message shows info,
     * not message.
     */
    public DataRuleRunTimeException(String message, String info) {
        super(message);
        this.info = info;
        actionMsg = new ActionMessage(100);
        actionMsg.setMessage(info);
    }
    
    public ActionMessage getActionMsg() {
        return actionMsg;
    }

    public void setActionMsg(ActionMessage actionMsg) {
        this.actionMsg = actionMsg;
    }

    public String getInfo() {
        return info;
    }

}
