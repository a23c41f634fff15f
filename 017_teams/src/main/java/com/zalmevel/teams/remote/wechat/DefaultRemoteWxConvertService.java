/*
 * Implements the name-conversion contract by returning false from the conversion check and null
 * from each name mapping, ignoring every argument.
 */
package com.zalmevel.teams.remote.wechat;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpException;

public class DefaultRemoteWxConvertService implements RemoteWxConvertService {

    @Override
    public boolean isNeedConvert(String tenantKey) throws HttpException, IOException {
        return false;
    }

    @Override
    public Map<String, String> wxConvertEmpNames(List<String> ids) {
        // Returns null rather than a map, for any id list, including an empty one.
        return null;
    }

    @Override
    public Map<String, String> wxConvertDepNames(List<String> ids) {
        return null;
    }

    @Override
    public String wxConvertEmpName(String name) {
        return null;
    }

    @Override
    public String wxConvertDepName(String name) {
        return null;
    }
}
