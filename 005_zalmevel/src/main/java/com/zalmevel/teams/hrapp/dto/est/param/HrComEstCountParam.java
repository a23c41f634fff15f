/*
 * Options for a count query: join flags, child-org inclusion, busiIds to ignore and extra SQL
 * strings; serializable, with chainable setters.
 */
package com.zalmevel.teams.hrapp.dto.est.param;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 人员编制 统计接口参数
 *
 */
@Data
@Accessors(chain = true)
public class HrComEstCountParam implements Serializable {
    /**
     * 是否关联岗位
     */
    private boolean joinPosi = false;
    /**
     * 是否关联职务
     */
    private boolean joinJobtype = false;
    /**
     * Defaults to true, unlike the two join flags.
     */
    private boolean includeChildOrg = true;
    private List<String> preIgnoreBusiIdList;
    /**
     * Starts as an empty list so callers can add strings without a null check.
     */
    private List<String> sqlList = new ArrayList<>();
}
