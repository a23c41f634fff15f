/*
 * A serializable comment record holding its tenant, the commented object's kind and id, the text,
 * the author and the creation time.
 */
package com.zalmevel.teams.domain.comment;

import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * A comment on an object (module + entity id).
 */
@Data
public class Comment implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String tenantKey;
	/**
	 * Typed as EntityType, so the module must be one of its constants.
	 */
	private EntityType module;
	private Long entityId;
	private String content;
	private SimpleEmployee commentor;
	private Date createTime;
}
