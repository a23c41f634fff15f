/*
 * Records one follow link between two employees, the followed one and the follower, each held as
 * an object and as a separate id, together with its RelationStatus, a message id and a process
 * type. Objects and ids are set independently; nothing here keeps them in step.
 */
package com.zalmevel.teams.domain.user.relation;

import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

public class SimpleUserRelation extends BaseEntity {

	private static final long serialVersionUID = 1L;

	// 关注
	private SimpleEmployee follow;
	private Long followId;
	// 粉丝
	private SimpleEmployee fans;
	private Long fansId;
	// 关系类型
	private RelationStatus type;

	private Long msgId;

	private Integer processType;

	public SimpleUserRelation() {
	}

	/**
	 * Sets only the two employee objects; followId, fansId and type stay null, so isHasRelation
	 * returns false until a type is set.
	 */
	public SimpleUserRelation(SimpleEmployee follow, SimpleEmployee fans) {
		this.follow = follow;
		this.fans = fans;

	}

	public Long getFollowId() {
		return followId;
	}

	public void setFollowId(Long followId) {
		this.followId = followId;
	}

	public Long getFansId() {
		return fansId;
	}

	public void setFansId(Long fansId) {
		this.fansId = fansId;
	}

	/**
	 * @return msgId
	 */
	public Long getMsgId() {
		return msgId;
	}

	/**
	 * @param msgId
	 *           要设置的 msgId
	 */
	public void setMsgId(Long msgId) {
		this.msgId = msgId;
	}

	public SimpleEmployee getFans() {
		return fans;
	}

	public void setFans(SimpleEmployee fans) {
		this.fans = fans;
	}

	public SimpleEmployee getFollow() {
		return follow;
	}

	public void setFollow(SimpleEmployee follow) {
		this.follow = follow;
	}

	public RelationStatus getType() {
		return type;
	}

	public void setType(RelationStatus type) {
		this.type = type;
	}

	public Integer getProcessType() {
		return processType;
	}

	public void setProcessType(Integer processType) {
		this.processType = processType;
	}

	// 是否存在关联
	public boolean isHasRelation() {
		// True only for approved; unapproved, none and a null type all give false, and calling
		// equals on the constant keeps a null type from throwing.
		return RelationStatus.approved.equals(this.getType());
	}
}
