package com.zalmevel.common.hrm.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * One record shown by an HRM browser: id and display name.
 */
@Data
public class BrowserDataDto implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * BeanPropertyRowMapper fills these from the column id and the alias name.
	 */
	private Long id;
	private String name;
}
