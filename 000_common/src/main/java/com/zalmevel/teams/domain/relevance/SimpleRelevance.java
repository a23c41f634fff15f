package com.zalmevel.teams.domain.relevance;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * A link between two objects of the suite: the object (module key + id, and the app module id)
 * and the target it is related to (module key + id + name), optionally down to one detail row of
 * the target, and who made it when.
 */
@Data
public class SimpleRelevance implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String tenantKey;
	/** Kind of link (e.g. "ebproject"). */
	private String type;
	/**
	 * Module keys are text as EntityType names them, not the enum.
	 */
	private String objectModule;
	private Long objectModuleId;
	private Long objectId;
	private String primaryName;
	private String targetModule;
	private Long targetModuleId;
	private Long targetId;
	private String targetName;
	/**
	 * The detail fields are null when the link targets the whole record.
	 */
	private Long detailId;
	private String detailName;
	private String detailContent;
	private Long formId;
	private Long appId;
	/** Id of the relevance this one mirrors or extends. */
	private Long relevanceId;
	private Long creator;
	private Long currentEmployeeId;
	private Date createTime;
	private Date updateTime;
}
