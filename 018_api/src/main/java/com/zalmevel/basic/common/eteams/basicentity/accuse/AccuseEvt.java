package com.zalmevel.basic.common.eteams.basicentity.accuse;

import java.io.Serializable;

/**
 * A report (accusation) of content (a parameter or answer of the remote tenant service; no caller here reads its members).
 */
public class AccuseEvt implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
