/*
 * Describes one scheduled data-rule job: the operator, the rule and target ids, and a type and a
 * source string. These are set through the setters or all at once by the five-argument
 * constructor. A static table maps the keys 1, 5, 10 and 20 to bucket names, and getType sorts any
 * int length into one of those four buckets.
 */
package com.zalmevel.teams.datarule.core.entity.trigger;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.HashMap;
import java.util.Map;

public class DataRuleQuartz extends BaseEntity {
    private static final long serialVersionUID = 7380812733720430453L;
    
    /**
     * Filled once by the static block below, but public and mutable, so a put or remove anywhere
     * changes what getType returns for all callers. If a key is removed, getType returns null
     * rather than an empty string.
     */
    public static final Map<Integer, String> AGG_QUARTZ_MAP = new HashMap<>();
    
    static {
        AGG_QUARTZ_MAP.put(1, "one");
        AGG_QUARTZ_MAP.put(5, "five");
        AGG_QUARTZ_MAP.put(10, "ten");
        AGG_QUARTZ_MAP.put(20, "twenty");
    }
    
    /**
     * Maps a length to a bucket name: 3 gives "one", 7 gives "five", 12 gives "ten" and 25
     * gives "twenty". Negative lengths fall in the first branch, so every int is caught before the
     * final empty-string return.
     */
    public static String getType(int length) {
        if(length < 5) {
            return AGG_QUARTZ_MAP.get(1);
        } else if(length >= 5 && length < 10) {
            return AGG_QUARTZ_MAP.get(5);
        } else if(length >= 10 && length < 20) {
            return AGG_QUARTZ_MAP.get(10);
        } else if(length >= 20) {
            return AGG_QUARTZ_MAP.get(20);
        }
        return "";
    }
    
    private Long ruleId;
    private Long targetId;
    private SimpleEmployee operator;
    private String type;
    private String source;
    
    public DataRuleQuartz() {
        super();
    }
    /**
     * Operator comes first here, before the ids. No explicit super call is made, so BaseEntity's
     * no-argument constructor still runs first.
     */
    public DataRuleQuartz(SimpleEmployee operator, Long ruleId, Long targetId, String type, String source) {
        this.operator = operator;
        this.ruleId = ruleId;
        this.targetId = targetId;
        this.type = type;
        this.source = source;
    }
    public Long getRuleId() {
        return ruleId;
    }
    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }
    public Long getTargetId() {
        return targetId;
    }
    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }
    public SimpleEmployee getOperator() {
        return operator;
    }
    public void setOperator(SimpleEmployee operator) {
        this.operator = operator;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getSource() {
        return source;
    }
    public void setSource(String source) {
        this.source = source;
    }
    
}
