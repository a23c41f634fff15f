package com.zalmevel.project.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * A project (mainline) as other modules link it: id and name.
 */
@Data
public class SimpleMainline implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The project's id; the name travels with it for callers that show it.
	 */
	private Long id;
	private String name;
}
