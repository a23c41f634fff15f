/*
 * Formats a date source as text with SimpleDateFormat and returns it in a one-element
 * FormDataDetail list. The FixConfiguration path takes its pattern from the annotation's dateF
 * with no fallback. The FixField path falls back to a fixed pattern and also copies the text into
 * a FormDataText as both plain and rich content.
 */
package com.zalmevel.teams.datarule.core.datafactory.source.builder;

import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.text.FormDataText;
import com.zalmevel.teams.datarule.core.annotaion.FixConfiguration;
import com.zalmevel.teams.datarule.core.config.field.FixField;
import com.zalmevel.teams.datarule.core.datafactory.source.DataBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类名称：DateTimeDataBuilder 类描述： 日期类型
 * 
 */
public class DateTimeDataBuilder implements DataBuilder {
	public List<FormDataDetail> buildData(Object sourceObject, FixConfiguration fixConfiguration) {
		List<FormDataDetail> formDataDetails = new ArrayList<FormDataDetail>();
		FormDataDetail newDetail = new FormDataDetail();
		// A formatter is built on each call, so no instance is shared between threads.
		SimpleDateFormat format = new SimpleDateFormat(fixConfiguration.dateF());
		// DateFormat.format(Object) accepts a Date or a Number of epoch milliseconds; any other
		// type throws IllegalArgumentException.
		String date = format.format(sourceObject);
		newDetail.setContent(date);

		formDataDetails.add(newDetail);
		return formDataDetails;
	}

	@Override
	public List<FormDataDetail> buildData(Object sourceObject, FixField fixField) {
		List<FormDataDetail> formDataDetails = new ArrayList<FormDataDetail>();
		FormDataDetail newDetail = new FormDataDetail();
		String dateF = "yyyy-MM-dd HH:mm";
		if (fixField.getDateF() != null) {
			dateF = fixField.getDateF();
		}
		SimpleDateFormat format = new SimpleDateFormat(dateF);
		String date = format.format(sourceObject);
		newDetail.setContent(date);
		FormDataText formDataText = new FormDataText();
		formDataText.setContent(newDetail.getContent());
		formDataText.setRichContent(newDetail.getContent());
		newDetail.setDataText(formDataText);

		formDataDetails.add(newDetail);
		return formDataDetails;
	}
}
