package com.zalmevel.eteams.file.client.param;

import java.io.Serializable;

/**
 * The parameters of an upload from a remote address (only a field type here; no caller reads its members).
 */
public class RemoteUploadParam implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
