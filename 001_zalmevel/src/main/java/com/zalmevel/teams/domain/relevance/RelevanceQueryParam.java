package com.zalmevel.teams.domain.relevance;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The body of a relevance request: the object (id, module, name), one relevance or a list of them,
 * the target of an edit, and the id of the outside app the change comes from (for its log).
 */
@Data
public class RelevanceQueryParam implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String objectId;
	private String module;
	private String objectName;
	private Long targetId;
	private String targetModule;
	/**
	 * Only what the operation log records; it does not pick the object or the relevance.
	 */
	private String appId;
	private SimpleRelevance relevance;
	private List<SimpleRelevance> relevances;
}
