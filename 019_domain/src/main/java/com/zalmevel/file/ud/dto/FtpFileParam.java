package com.zalmevel.file.ud.dto;

import java.io.Serializable;

/**
 * The parameters of a file taken from an FTP server (only a field type here; no caller reads its members).
 */
public class FtpFileParam implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
