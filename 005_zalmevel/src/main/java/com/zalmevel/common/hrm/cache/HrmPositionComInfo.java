package com.zalmevel.common.hrm.cache;

import java.io.Serializable;

import lombok.Data;

/**
 * A position as ComInfoCache reads it from the hrm_position table, with the job set it belongs to.
 */
@Data
public class HrmPositionComInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String tenantKey;
	private String name;
	/**
	 * A Long, so a position without a job set can hold null here.
	 */
	private Long jobsetid;
}
