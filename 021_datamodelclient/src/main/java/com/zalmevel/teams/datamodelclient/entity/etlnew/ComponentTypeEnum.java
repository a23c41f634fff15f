/*
 * Catalogs the ETL component kinds. Each constant carries a lookup key, a group (input, query,
 * process, transform, e10 or output), a Chinese description and a label id for localized text. The
 * numeric id is not written in the constants but derived from each constant's declaration
 * position. Lookups by key (get) and by id (getById) both scan values() in order and return null
 * when nothing matches.
 */
package com.zalmevel.teams.datamodelclient.entity.etlnew;

import com.zalmevel.common.i18n.label.SystemEnv;

public enum ComponentTypeEnum {
    tableInput("tableInput","input","表输入组件", 199463L),
    excelInput("excelInput","input","Excel文件输入组件", 199464L),
    txtInput("txtInput","input","文本文件输入组件", 199465L),
    csvInput("csvInput", "input", "Csv文件输入组件", 199466L),
    jsonInput("jsonInput", "input", "JSON文件输入组件", 199467L),
    e10DatasourceInput("e10DatasourceInput", "input", "E10数据源输入组件", 199468L),
    restReceiver("restReceiver", "input", "rest数据推送组件", 199469L),

    restClient("restClient", "query", "Rest查询组件", 110735L),

    switchCase("switchCase", "process", "switchCase流程组件", 110736L),

    addConst("addConst","transform","增加列组件（可以是常量列或者变量列）", 199470L),
    addSequence("addSequence","transform","增加序号列组件", 199471L),
    rowToCol("rowToCol","transform","行转列组件", 199472L),
    colToRow("colToRow","transform","列转行组件", 199473L),
    splitField("splitField","transform","字段拆分组件", 199474L),
    selectFields("selectFields","transform","字段过滤组件", 199475L),
    setFieldValue("setFieldValue","transform","拷贝字段值组件", 199476L),
    uniqueRows("uniqueRows","transform","去除重复记录组件", 199477L),
    sortRows("sortRows","transform","排序组件", 199478L),
    jsonParse("jsonParse","transform","JSON解析组件", 199479L),
    joinOperator("joinOperator","transform","joinOperator连接流程组件", 199480L),
    aggGroup("aggGroup","transform","分组汇总", 53805L),
    filter("filter","transform","过滤", 229631L),

    e10DataTrans("e10DataTrans","e10","E10数据同步组件", 199481L),
    tableOutputFixed("tableOutputFixed","output","表输出组件（固定输出到数仓）", 199482L),
    tableOutput("tableOutput","output","表输出组件", 199483L),
    ;
    private String value;
    private String group;
    private String desc;
    /**
     * Holds the constant's ordinal, so tableInput is 0 and tableOutput is 24; inserting or
     * reordering constants shifts every later id.
     */
    private Long id;
    /**
     * Has no getter; it is only used by getDesc.
     */
    private Long labelId;

    public String getValue() {
        return value;
    }

    public String getGroup() {
        return group;
    }

    public String getDesc() {
        // Both labelId and the raw desc go to SystemEnv.getHtmlLabelName, so callers get that
        // call's result rather than the stored field.
        return SystemEnv.getHtmlLabelName(labelId,desc);
    }
    public Long getId() {
        return id;
    }

    ComponentTypeEnum(String value, String group, String desc,Long labelId) {
        this.value = value;
        this.group = group;
        this.desc = desc;
        // 0L+ widens the int ordinal to long before boxing; filter, the 22nd constant, gets 21L.
        this.id=0L+this.ordinal();
        this.labelId=labelId;
    }

    @Override
    public String toString() {
        // Returns the key, the same string as getValue, so concatenation and logging show that
        // key.
        return value;
    }

    public static ComponentTypeEnum get(String value) {
        for (ComponentTypeEnum componentType : ComponentTypeEnum.values()) {
            // A null value throws NullPointerException here, and the match is case-sensitive.
            if (value.equals(componentType.value)) {
                return componentType;
            }
        }
        return null;
    }

    public static ComponentTypeEnum getById(Long id) {
        for (ComponentTypeEnum componentType : ComponentTypeEnum.values()) {
            // Long.equals compares numeric value, so getById(21L) returns filter; a null id throws
            // NullPointerException.
            if (id.equals(componentType.id)) {
                return componentType;
            }
        }
        return null;
    }
}
