package com.zalmevel.teams.datamodelclient.durid.visitor;

import com.zalmevel.teams.datamodelclient.durid.entity.FieldMessage;

import java.util.List;

/**
 * sql解析器标准  三方库更新标准
 */
public interface ParserRecord {
    /***
     * 获取sql中的表名列表
     * @return List<String>
     */
    List<String> getUseTableNameList();

    /***
     * 查询语句所有的返回值字段
     * @return List<FieldMessage>
     */
    List<FieldMessage> getReturnList();
}
