/*
 * Five vote reminder choices, from none up to a day ahead, each with a Chinese label.
 */
package com.zalmevel.teams.formreport.vote;

public enum VoteRemindType {
    noRemind("不提醒"),before_30min("提前30分钟"),before_1Hour("提前1小时"),before_12Hour("提前12小时"),before_24Hour("提前24小时");
    private String description;
    VoteRemindType(String description){
        this.description = description;
    }
    public String getDescription() {
        return description;
    }
    /**
     * Returns the constant identifier such as "before_1Hour", not the label.
     */
    public String getName() {
        return name();
    }
}
