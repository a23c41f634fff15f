package com.zalmevel.common.form.data;

import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.ModuleSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * One filled-in record of a form: its values (one detail per field, and per row of a sub-form),
 * the form and layout it was filled in with, the module and the client it came from.
 */
@Data
public class FormData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private ModuleSource module;
	private Form form;
	private FormLayoutVersion formLayout;
	private String client;
	/**
	 * Starts empty, though the setter can still set null; a sub-form field has one detail per row,
	 * so a field may appear several times.
	 */
	private List<FormDataDetail> dataDetails = new ArrayList<>();
}
