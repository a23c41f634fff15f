package com.zalmevel.teams.hrapp.dto.upgrade.param;

import com.zalmevel.teams.hrapp.dto.upgrade.HrRpcUpgradeEsbField;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 升级ESB入参
 */
@Data
@Accessors(chain = true)
public class HrRpcUpgradeEsbParam implements Serializable {

    /**
     * esb名称
     */
    private String esbName;

    /**
     * 操作类型
     */
    private String type;

    /**
     * esb绑定流程id
     */
    private Long workflowId;

    /**
     * esb字段列表
     */
    private List<HrRpcUpgradeEsbField> fieldItemList;
}
