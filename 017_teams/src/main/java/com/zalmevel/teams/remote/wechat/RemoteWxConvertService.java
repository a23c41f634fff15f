/*
 * Declares WeChat name conversion. It offers a per-tenant check of whether conversion is needed,
 * and converts employee and department names either one at a time or as a map for a list of ids.
 */
package com.zalmevel.teams.remote.wechat;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpException;

public interface RemoteWxConvertService {
    /**
     * Only this method declares HttpException and IOException, so its callers must handle both.
     */
    boolean isNeedConvert(String tenantKey) throws HttpException, IOException;

    Map<String, String> wxConvertEmpNames(List<String> ids);

    Map<String, String> wxConvertDepNames(List<String> ids);

    String wxConvertEmpName(String name);

    String wxConvertDepName(String name);
}
