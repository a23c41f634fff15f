package com.zalmevel.teams.domain.crm.common;

import com.zalmevel.teams.domain.EntityType;

import java.util.Map;

public interface RemoteWebCrmService {

    /**
     * 查询具体关联关系的数据
     *
     * @param tenantKey  租户标识
     * @param id         主对象id
     * @param entityType 主对象类型
     * @param relId      关联关系主键
     * @return
     */
    Map<String, Object> getRelData(String tenantKey, Long id, EntityType entityType, Long relId);

}
