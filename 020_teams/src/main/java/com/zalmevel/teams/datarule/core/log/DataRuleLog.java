/*
 * Holds one logged event of a data rule: the rule, the source form and data id, the operator, and
 * the event text in single and list form. It also keeps retry bookkeeping as a state and a time.
 * Both dates carry a fastjson format of year to seconds, and Jackson writes the source data id as
 * a string. Retry uses the three constants on this class: 0 by default, 1 once retried, and -1
 * when the retry failed.
 */
package com.zalmevel.teams.datarule.core.log;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;

/**
 * 数据规则日志
 *
 */
public class DataRuleLog extends BaseEntity {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -6352386885509686948L;

    /**
     * Allowed values of retry; since retry is a primitive int, a new log starts at RETRY (0).
     */
    public static final int RETRY = 0;
    public static final int RETRIED = 1;
    // 重试失败
    public static final int RETRY_FAILURE = -1;

    /**
     * 数据规则
     */
    private DataRule dataRule;
    /**
     * 表单
     */
    private Form sourceForm;
    /**
     * 创建时间
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
    /**
     * 操作人
     */
    private SimpleEmployee operator;

    /**
     * 事件内容
     */
    private String content;

    /**
     * Kept apart from content; nothing in this class keeps the two in step.
     */
    private List<String> contentList;

    /**
     * 重试 0 - 默认     1 - 成功     -1 - 失败
     */
    private int retry;

    /**
     * 重试时间
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date retryTime;

    /**
     * Jackson writes this Long as a JSON string, so clients that read numbers as doubles keep
     * every digit of ids above 2^53.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long sourceData;

    /**
     * Stored as a plain String here, whereas DataRuleExecuteLog keeps its source module as a
     * ModuleSource.
     */
    private String sourceModule;

    private String sourceName;

    public List<String> getContentList() {
        return contentList;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    /**
     * Static, so bean introspection does not treat it as a property of the log.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public DataRule getDataRule() {
        return dataRule;
    }

    public void setDataRule(DataRule dataRule) {
        this.dataRule = dataRule;
    }

    public Form getSourceForm() {
        return sourceForm;
    }

    public void setSourceForm(Form sourceForm) {
        this.sourceForm = sourceForm;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public SimpleEmployee getOperator() {
        return operator;
    }

    public void setOperator(SimpleEmployee operator) {
        this.operator = operator;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public Date getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(Date retryTime) {
        this.retryTime = retryTime;
    }

    public Long getSourceData() {
        return sourceData;
    }

    public void setSourceData(Long sourceData) {
        this.sourceData = sourceData;
    }

    public String getSourceModule() {
        return sourceModule;
    }

    public void setSourceModule(String sourceModule) {
        this.sourceModule = sourceModule;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
