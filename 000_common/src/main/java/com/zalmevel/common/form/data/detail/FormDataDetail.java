package com.zalmevel.common.form.data.detail;

import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.data.text.FormDataText;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The value of one field in one form record (one row, by data index, for a sub-form field):
 * plain content, long text, chosen options, or a position.
 */
@Getter
@Setter
public class FormDataDetail implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	/** Currency of a Money value. */
	public enum MoneyType {
		/**
		 * The description is display text only; the constant name identifies the currency.
		 */
		RMB("人民币"), USD("美元"), EUR("欧元"), HKD("港币"), JPY("日元");

		private final String description;

		MoneyType(String description) {
			this.description = description;
		}

		public String getDescription() {
			return description;
		}
	}

	private Long id;
	private String tenantKey;
	private FormData formData;
	private FormField formField;
	private FormLayoutVersion formLayout;
	private SubForm subForm;
	/** Row of the sub-form the value is in. */
	private Long dataIndex;
	private String content;
	private String richContent;
	/** The content a rule computed, before it is written. */
	private String newContent;
	/** The content before a rule changed it. */
	private String oldContent;
	private FormDataText dataText;
	/**
	 * Starts empty; clone() copies the list itself.
	 */
	private List<FormDataOption> dataOptions = new ArrayList<>();
	private MoneyType type;
	private String statDescribe;
	private Double longitude;
	private Double latitude;
	private boolean needCopy;
	private SimpleEmployee operator;
	private Date createTime;

	/** A copy with its own option list (the options themselves are shared). */
	@Override
	public FormDataDetail clone() {
		try {
			FormDataDetail copy = (FormDataDetail) super.clone();
			// A fresh list, so adding or removing options on the copy leaves the original's list
			// as it is; formData, formField and the other objects stay shared.
			copy.dataOptions = dataOptions == null ? null : new ArrayList<>(dataOptions);
			return copy;
		} catch (CloneNotSupportedException e) {
			// Cannot happen while the class implements Cloneable.
			throw new IllegalStateException(e);
		}
	}
}
