package com.zalmevel.teams.domain;

import com.zalmevel.teams.imlib.module.Message;

/**
 * A system message (a notice of the suite's modules) as the list shows it; MessageMapper fills it.
 */
public class UISysMessage {
    public String id;
    /**
     * The wire message this entry was built from.
     */
    public Message originMessage;
    public long time;
    public UserInfo sender;
    /** System group and type (SysMsgType). */
    public long group;
    public long type;
    public int tpl;
    public long handleStatus;
    public String handler;
    public int handleResult;
    public String title;
    public String subTitle;
    public String content;
    public String message;
    public boolean read;
    public String url;
    public String targetId;
    public String module;
    public String moduleName;
}
