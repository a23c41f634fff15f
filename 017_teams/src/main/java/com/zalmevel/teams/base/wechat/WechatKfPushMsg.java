/*
 * Carries one push notification about a new customer-service message as a serializable value,
 * tagged with the tenant it belongs to. Lombok's @Data supplies accessors, equals, hashCode and
 * toString over all seven fields. Instances are built through the constructor or its generated
 * builder.
 */
package com.zalmevel.teams.base.wechat;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class WechatKfPushMsg implements Serializable {

    private static final long serialVersionUID = 7997796295312221189L;
    /** tenantKey **/
    private String tenantKey;
    /** 微信开放者ID **/
    private Long toUserName;
    /** 消息创建时间（整型） **/
    private String createTime;
    /** 消息的类型 **/
    private String msgType;
    /** 事件的类型 **/
    private String eventType;
    /** 调用微信拉取消息接口时的凭证 **/
    private String token;
    /** 有新消息的客服账号 **/
    private String openKfId;

    /**
     * Lombok generates a builder from this constructor. Fields left unset on the builder arrive
     * here as null, and the constructor stores them unchecked.
     */
    @Builder
    public WechatKfPushMsg(final String tenantKey, final Long toUserName, final String createTime, final String msgType, final String eventType, final String token, final String openKfId) {

        this.tenantKey = tenantKey;
        this.toUserName = toUserName;
        this.createTime = createTime;
        this.msgType = msgType;
        this.eventType = eventType;
        this.token = token;
        this.openKfId = openKfId;
    }
}
