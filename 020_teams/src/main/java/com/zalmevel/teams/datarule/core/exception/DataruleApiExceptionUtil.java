package com.zalmevel.teams.datarule.core.exception;

import com.zalmevel.common.form.metadata.ModuleSource;

public class DataruleApiExceptionUtil {

    /**
     * 对外抛出自定义异常
     * @param serviceName 接口名称
     * @param sourceModule 调用的模块
     * @param msg 异常信息，为空时使用默认信息
     */
    public static void throwDataRuleException(String serviceName, ModuleSource sourceModule, String msg){
        // Null, empty or whitespace-only msg is replaced by the default text. serviceName and
        // sourceModule never affect the exception.
        if(msg == null || msg.trim().equals("")){
            msg = "请求接口失败，接口为创建数据";
        }
        // Always throws, so this method never returns normally.
        throw new DataRuleRunTimeException(msg);
    }
}
