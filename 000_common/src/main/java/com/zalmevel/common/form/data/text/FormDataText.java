package com.zalmevel.common.form.data.text;

import java.io.Serializable;

import lombok.Data;

/**
 * The long text of a form value (text areas): plain content and its rich-text form.
 */
@Data
public class FormDataText implements Serializable {
	private static final long serialVersionUID = 1L;

	private String content;
	private String richContent;
}
