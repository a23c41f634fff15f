package com.zalmevel.common.form.layout;

/** The client a form layout is drawn for. */
public enum LayoutType {
	/**
	 * Lower case, so valueOf needs exactly "pc" or "mobile".
	 */
	pc, mobile
}
