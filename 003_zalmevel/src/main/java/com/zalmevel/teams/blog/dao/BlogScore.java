/*
 * Plain bean for one score given by a creator to a blog, with creation and update times, a tenant
 * key and a delete type; it has no logic beyond its accessors.
 */
package com.zalmevel.teams.blog.dao;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.math.BigDecimal;
import java.util.Date;

public class BlogScore {

	/**
	 * id is a boxed Long and is null until assigned, while blogId and deleteType are primitives
	 * that read 0 when never set.
	 */
	private Long id;
	private SimpleEmployee creator;
	private long blogId;
	/**
	 * Kept as a BigDecimal, so its scale is whatever the setter's caller supplies.
	 */
	private BigDecimal score;
	private Date createTime;
	private Date updateTime;
	private String tenantKey;
	private int deleteType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public SimpleEmployee getCreator() {
		return creator;
	}

	public void setCreator(SimpleEmployee creator) {
		this.creator = creator;
	}

	public long getBlogId() {
		return blogId;
	}

	public void setBlogId(long blogId) {
		this.blogId = blogId;
	}

	public BigDecimal getScore() {
		return score;
	}

	public void setScore(BigDecimal score) {
		this.score = score;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getTenantKey() {
		return tenantKey;
	}

	public void setTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
	}

	public int getDeleteType() {
		return deleteType;
	}

	public void setDeleteType(int deleteType) {
		this.deleteType = deleteType;
	}
}
