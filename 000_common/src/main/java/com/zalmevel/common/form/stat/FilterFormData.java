package com.zalmevel.common.form.stat;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A query over a form's records: a condition (term), the records to look at (ids), and the
 * sub-form whose rows are counted.
 */
@Data
public class FilterFormData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String term;
	private List<String> ids;
	private String subFormId;
	/** The field counted, and its control kind. */
	private String fieldId;
	private String componentKey;
}
