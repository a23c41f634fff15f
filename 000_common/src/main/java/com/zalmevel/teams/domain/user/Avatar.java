package com.zalmevel.teams.domain.user;

import java.io.Serializable;

import lombok.Data;

/**
 * A person's picture: the id of the stored image file.
 */
@Data
public class Avatar implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Id of the stored image file, not of the person.
	 */
	private Long id;
}
