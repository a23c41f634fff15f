package com.zalmevel.teams.datamodelclient.customselect;

import com.zalmevel.teams.datamodelclient.customselect.entity.SelectEntity;

import java.util.List;

/**
 * 自定义下拉框
 */
public interface CustomSelectService {
    /**
     * 获取自定义下拉框数据
     */
    List<SelectEntity> getCustomSelect(Long id, String language);
}
