/*
 * Builds one operation-log record: module and function names, operation type and text, target and
 * group, timings, result, operator and tenant, plus a list of per-field change details. Instances
 * come only from empty(), which leaves moduleName and functionName null, or from getInstance,
 * which returns Optional.empty() when either name is null or empty. Callers then fill the rest
 * through setters and append details with the two add methods. The nested OperateLogDetail holds
 * one old/new value pair for a table field and turns itself into the elog TableChangeBean through
 * buildElogBean.
 */
package com.zalmevel.teams.domain.log;

import com.zalmevel.common.elog.dto.TableChangeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class OperateLog implements Serializable {

    private static final long serialVersionUID = 8043742193251210334L;

    /**
     * 操作id，是具体操作所属对象的id
     */
    private String targetId = "";
    /**
     * 操作的name，是具体操作所属对象的名字
     */
    private String targetName = "";
    /**
     * 操作所属模块名称
     */
    private String moduleName;
    /**
     * 操作所属功能名称
     */
    private String functionName;
    /**
     * 操作所属接口名称
     */
    private String interfaceName = "";
    /**
     * 操作类型码
     */
    private String operateType = "";
    /**
     * 操作类型名称
     */
    private String operateTypeName = "";
    /**
     * 操作内容
     */
    private String operateDesc = "";
    /**
     * 操作分组id
     */
    private String groupId = "";
    /**
     * 操作分组名称标签
     */
    private String groupNameLabel = "";
    /**
     * 操作创建时间
     */
    private Date createTime = new Date();
    /**
     * 操作更新时间
     */
    private Date updateTime = new Date();
    /**
     * 总体运行时间
     */
    private long totalRunTime;
    /**
     * 主逻辑运行时间
     */
    private long mainRunTime;
    /**
     * 操作结果状态，可以是成功或者失败
     */
    private String result = "";
    /**
     * 操作结果描述，当操作失败时记录失败原因
     */
    private String resultDesc = "";
    /**
     * 操作明细
     */
    private List<OperateLogDetail> operateLogDetails = new ArrayList<>();

    /**
     * Like moduleName, functionName, operatorName, tenantKey, startTime and operator, this field
     * has no initializer and stays null until set, while most other Strings here start as the
     * empty string and both dates start at construction time.
     */
    private String operateAuditType;//审计类型

    /**
     * 操作人员名称
     */
    private String operatorName;



    /**
     * 实际使用时通过empty或getInstance获取实例
     */
    private OperateLog() {
    }

    /**
     * 成员初始化
     * @param moduleName 操作所属模块名称
     * @param functionName 操作所属功能名称
     */
    private OperateLog(String moduleName, String functionName) {
        // Only reached from getInstance, which has already rejected null or empty names, so both
        // fields are non-empty here.
        this.moduleName = moduleName;
        this.functionName = functionName;
    }

    /**
     * 获取一个空的OperateLog
     */
    public static OperateLog empty() {
        // No check runs on this path, so moduleName and functionName remain null unless set
        // through their setters.
        return new OperateLog();
    }

    /**
     * 添加明细信息，为null时忽略
     * 不做重复性检测
     * @param operateLogDetail 某一个属性列表变更明细
     */
    public OperateLog add(OperateLogDetail operateLogDetail) {
        // Null details are skipped, so this method never adds a null entry; the same detail added
        // twice appears twice.
        if (null != operateLogDetail) {
            this.operateLogDetails.add(operateLogDetail);
        }
        // Returns this so calls chain, e.g. log.add(a).add(b) appends a then b.
        return this;
    }

    /**
     * 添加明细信息，为null或空列表时忽略
     * 不做重复性检测
     * @param operateLogDetails 属性列表变更明细
     */
    public OperateLog add(List<OperateLogDetail> operateLogDetails) {
        // CollectionUtils.isNotEmpty is false for both null and an empty list, so either leaves
        // the details unchanged; null elements inside a non-empty list are still copied.
        if (CollectionUtils.isNotEmpty(operateLogDetails)) {
            // Appends the given elements in order after the existing ones; the caller's list is
            // read, not kept.
            this.operateLogDetails.addAll(operateLogDetails);
        }
        return this;
    }

    /**
     * StringUtils.isEmpty is true only for null and "", so getInstance("m", "") gives
     * Optional.empty() while getInstance("m", " ") still builds a log, since a blank space is not
     * empty.
     */
    public static Optional<OperateLog> getInstance(String moduleName, String functionName){
        if (StringUtils.isEmpty(moduleName) || StringUtils.isEmpty(functionName)) return Optional.empty();
        // A new object is never null, so the Optional returned on this path is always present.
        return Optional.ofNullable(new OperateLog(moduleName, functionName));
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getOperateTypeName() {
        return operateTypeName;
    }

    public String getOperateDesc() {
        return operateDesc;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupNameLabel() {
        return groupNameLabel;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public long getTotalRunTime() {
        return totalRunTime;
    }

    public long getMainRunTime() {
        return mainRunTime;
    }

    public String getResult() {
        return result;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes to it show up in this log.
     */
    public List<OperateLogDetail> getOperateLogDetails() {
        return operateLogDetails;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setOperateTypeName(String operateTypeName) {
        this.operateTypeName = operateTypeName;
    }

    public void setOperateDesc(String operateDesc) {
        this.operateDesc = operateDesc;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupNameLabel(String groupNameLabel) {
        this.groupNameLabel = groupNameLabel;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setTotalRunTime(long totalRunTime) {
        this.totalRunTime = totalRunTime;
    }

    public void setMainRunTime(long mainRunTime) {
        this.mainRunTime = mainRunTime;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    /**
     * The list passed here becomes the one that later add calls write into and
     * getOperateLogDetails returns.
     */
    public void setOperateLogDetails(List<OperateLogDetail> operateLogDetails) {
        this.operateLogDetails = operateLogDetails;
    }

    public String getOperateAuditType() {
        return operateAuditType;
    }

    public void setOperateAuditType(String operateAuditType) {
        this.operateAuditType = operateAuditType;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    private String tenantKey;

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * Boxed Long, so it reads null until set; it is kept apart from createTime, which is a Date
     * filled at construction.
     */
    private Long startTime;

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Stored separately from operatorName; the two setters are independent, so setting one leaves
     * the other unchanged.
     */
    private String operator;

    /**
     * OperateLog keeps these in a raw List<OperateLogDetail>, so details with different T can
     * share one log.
     */
    public static class OperateLogDetail<T> implements Serializable{

        private static final long serialVersionUID = 7320649118806997105L;
        /**
         * 属性所属表的表名
         */
        private String tableName;
        /**
         * 数据id
         */
        private String dataid;
        /**
         * 所属数据id
         */
        private String belongDataid;
        /**
         * 属性所属的类型。
         */
        private int detailType = 1;
        /**
         * 属性的原始值
         */
        private T oldValue;
        /**
         * 属性的新值
         */
        private T newValue;
        /**
         * 属性的原始值
         */
        private T oldRealValue;
        /**
         * 属性的新值
         */
        private T newRealValue;
        /**
         * 字段注释
         */
        private String fieldNameLabelId;
        /**
         *表名注释
         */
        private String tableNameLabelId;
        /**
         *操作描述
         */
        private String opDesc;


        /**
         * 构造函数
         * @param newValue 属性的新值，注意null和空字符的区分
         */
        public OperateLogDetail(T newValue) {
            // Same as OperateLogDetail(newValue, null): old value null, table name empty,
            // detailType 1, description empty.
            this(newValue, null);
        }

        /**
         * 构造函数
         * @param newValue 属性的新值，注意null和空字符的区分
         * @param oldValue 属性的原始值，注意null和空字符的区分
         */
        public OperateLogDetail(T newValue, T oldValue) {
            // Continues the chain with an empty table name.
            this("", newValue, oldValue);
        }

        /**
         * 构造函数
         * @param tableName 属性所属表的表名
         * @param newValue 属性的新值，注意null和空字符的区分
         * @param oldValue 属性的原始值，注意null和空字符的区分
         */
        public OperateLogDetail(String tableName, T newValue, T oldValue) {
            // Adds an empty description; detailType becomes 1 one step further down.
            this(tableName, newValue, oldValue, "");
        }

        /**
         * 构造函数
         * @param tableName 属性所属表的表名
         * @param newValue 属性的新值，注意null和空字符的区分
         * @param oldValue 属性的原始值，注意null和空字符的区分
         * @param desc 操作描述
         */
        public OperateLogDetail(String tableName, T newValue, T oldValue, String desc) {
            // Fixes detailType at 1, the same value as the field's initializer.
            this(tableName, newValue, oldValue, 1, desc);
        }

        /**
         * 构造函数
         * @param tableName 属性所属表的表名
         * @param newValue 属性的新值，注意null和空字符的区分
         * @param oldValue 属性的原始值，注意null和空字符的区分
         * @param detailType 属性所属的类型
         */
        public OperateLogDetail(String tableName, T newValue, T oldValue, int detailType) {
            // Fills in an empty description so every constructor path ends in the five-argument
            // one.
            this(tableName, newValue, oldValue, detailType, "");
        }

        /**
         * 构造函数
         * @param tableName 属性所属表的表名
         * @param newValue 属性的新值，注意null和空字符的区分
         * @param oldValue 属性的原始值，注意null和空字符的区分
         * @param detailType 属性所属的类型
         * @param desc 操作描述
         */
        public OperateLogDetail(String tableName, T newValue, T oldValue, int detailType, String desc) {
            // Every constructor ends here; dataid, belongDataid, both real values and both label
            // IDs are left null and are set only through their setters.
            this.tableName = tableName;
            this.newValue = newValue;
            this.oldValue = oldValue;
            this.detailType = detailType;
            this.opDesc = desc;
        }

        /**
         * 构建成elog定义的日志详情类
         */
        public TableChangeBean buildElogBean(){
            // The raw new TableChangeBean() is assigned to TableChangeBean<Object>, so any T can
            // be passed to its value setters.
            TableChangeBean<Object> tableChangeBean = new TableChangeBean();
            // dataid is null unless setDataid was called, since no constructor sets it.
            tableChangeBean.setDataid(this.dataid);
            // belongDataid is sent from this object's own belongDataid field.
            tableChangeBean.setBelongDataid(this.belongDataid);
            tableChangeBean.setNewValue(this.newValue);
            // A real value not set falls back to its shown value.
            tableChangeBean.setNewRealValue(this.newRealValue != null ? this.newRealValue : this.newValue);
            tableChangeBean.setOldValue(this.oldValue);
            // Example: oldValue "A" with oldRealValue unset sends "A" as both old value and old
            // real value; with oldRealValue "1" it sends "A" and "1".
            tableChangeBean.setOldRealValue(this.oldRealValue != null ? this.oldRealValue : this.oldValue);
            tableChangeBean.setTableName(this.tableName);
            // detailType is sent as the bean's isDetail value, so elog receives the default 1 from
            // the shorter constructors unless another type is passed.
            tableChangeBean.setIsDetail(this.detailType);
            tableChangeBean.setFieldNameLabelId(this.fieldNameLabelId);
            tableChangeBean.setTableNameLabelId(this.tableNameLabelId);
            // The operation description goes into the bean's table-name description, so the "" set
            // by the shorter constructors is sent as an empty description.
            tableChangeBean.setTableNameDesc(this.opDesc);
            return tableChangeBean;
        }

        public String getTableName() {
            return tableName;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }

        public String getDataid() {
            return dataid;
        }

        public void setDataid(String dataid) {
            this.dataid = dataid;
        }

        public String getBelongDataid() {
            return belongDataid;
        }

        public void setBelongDataid(String belongDataid) {
            this.belongDataid = belongDataid;
        }

        public int getDetailType() {
            return detailType;
        }

        public void setDetailType(int detailType) {
            this.detailType = detailType;
        }

        public T getOldValue() {
            return oldValue;
        }

        public void setOldValue(T oldValue) {
            this.oldValue = oldValue;
        }

        public T getNewValue() {
            return newValue;
        }

        public void setNewValue(T newValue) {
            this.newValue = newValue;
        }

        public T getOldRealValue() {
            return oldRealValue;
        }

        public void setOldRealValue(T oldRealValue) {
            this.oldRealValue = oldRealValue;
        }

        public T getNewRealValue() {
            return newRealValue;
        }

        public void setNewRealValue(T newRealValue) {
            this.newRealValue = newRealValue;
        }

        public String getFieldNameLabelId() {
            return fieldNameLabelId;
        }

        public void setFieldNameLabelId(String fieldNameLabelId) {
            this.fieldNameLabelId = fieldNameLabelId;
        }

        public String getTableNameLabelId() {
            return tableNameLabelId;
        }

        public void setTableNameLabelId(String tableNameLabelId) {
            this.tableNameLabelId = tableNameLabelId;
        }

        public String getOpDesc() {
            return opDesc;
        }

        public void setOpDesc(String opDesc) {
            this.opDesc = opDesc;
        }
    }

}
