/*
 * A serializable document folder with id, name, parent id and tenant key, with accessors generated
 * by Lombok.
 */
package com.zalmevel.teams.client.doc.domain;

import java.io.Serializable;

import lombok.Data;

/**
 * A document folder.
 */
@Data
public class Folder implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private Long parentId;
	private String tenantKey;
}
