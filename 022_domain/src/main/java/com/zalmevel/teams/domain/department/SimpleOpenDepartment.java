package com.zalmevel.teams.domain.department;

import com.zalmevel.teams.domain.entity.simple.BaseOpenEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import lombok.Getter;
import lombok.Setter;

/**
 * A department as the open API shows it: SimpleDepartment.SimpleOpen() fills it by copying the
 * properties of the same name (parent, creator and manager are shared, not copied).
 */
@Getter
@Setter
public class SimpleOpenDepartment extends BaseOpenEntity {

	private static final long serialVersionUID = 1L;

	private String name;

	private String code;

	/**
	 * Set apart from parent, and nothing here keeps the two in step, so either may be null alone.
	 */
	private Long parentId;

	private SimpleDepartment parent;

	private SimpleEmployee creator;

	private SimpleEmployee manager;
}
