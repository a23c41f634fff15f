package com.zalmevel.common.hrm.cache;

import com.zalmevel.common.cache.tablecache.impl.ComInfoCache;
import com.zalmevel.framework.context.WeaverSpringContext;

import java.io.Serializable;

import lombok.Data;

/**
 * A department as ComInfoCache reads it from the hrm_department table: its name, its parent
 * department and the sub-company (top unit) it belongs to.
 */
@Data
public class HrmDepartmentComInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String tenantKey;
	private String name;
	/** Id of the parent department (null at the top). */
	private Long parent;
	/** Id of the sub-company this department belongs to. */
	private Long subcompanyId;

	/** The sub-company of this department, read through ComInfoCache; null when it has none. */
	public HrmDepartmentComInfo findSubcompanyId() {
		// The cache is asked only when a sub-company id is set.
		if (subcompanyId == null) {
			return null;
		}
		// The bean is looked up at each call because this is a data object, not a bean; the
		// sub-company comes back as a row of the same department type.
		return WeaverSpringContext.getBean(ComInfoCache.class).getCacheById(HrmDepartmentComInfo.class, subcompanyId);
	}
}
