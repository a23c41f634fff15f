/*
 * Names of the two queues, one for create rules and one for message rules.
 */
package com.zalmevel.teams.datarule.core.param;

public class DataRuleQueueConfig {

    public static final String CREATEQUEUE = "datarule_create_rule_queue";
    public static final String MSGQUEUE = "datarule_msg_rule_queue";
}
