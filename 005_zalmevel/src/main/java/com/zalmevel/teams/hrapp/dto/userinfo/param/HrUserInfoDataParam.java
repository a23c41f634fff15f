package com.zalmevel.teams.hrapp.dto.userinfo.param;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 花名册数据获取入参
 */
@Data
@Accessors(chain = true)
public class HrUserInfoDataParam implements Serializable {

    /**
     * 字段标识列表
     */
    private List<String> fieldCodeList;

    /**
     * 人员ID列表
     */
    private List<Long> employeeIdList;

    /**
     * 是否为导出
     */
    private Boolean isExport;
}
