/*
 * Wraps a source value's string form in a one-element FormDataDetail list. The FixField overload
 * also attaches a FormDataText whose plain and rich content both hold that same string.
 */
package com.zalmevel.teams.datarule.core.datafactory.source.builder;

import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.text.FormDataText;
import com.zalmevel.teams.datarule.core.annotaion.FixConfiguration;
import com.zalmevel.teams.datarule.core.config.field.FixField;
import com.zalmevel.teams.datarule.core.datafactory.source.DataBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类名称：TextDataBuilder 类描述： 文本类型
 * 
 */
public class TextDataBuilder implements DataBuilder {

	/**
	 * 方法描述：根据指定值构造FormDataDetail数据
	 * 
	 */
	public List<FormDataDetail> buildData(Object sourceObject, FixConfiguration fixConfiguration) {
		List<FormDataDetail> formDataDetails = new ArrayList<FormDataDetail>();

		FormDataDetail newDetail = new FormDataDetail();
		// String concatenation calls toString on the source, so an Integer 12 becomes content
		// "12".
		newDetail.setContent(sourceObject + "");
		formDataDetails.add(newDetail);
		return formDataDetails;
	}

	@Override
	public List<FormDataDetail> buildData(Object sourceObject, FixField fixField) {
		List<FormDataDetail> formDataDetails = new ArrayList<FormDataDetail>();

		FormDataDetail newDetail = new FormDataDetail();
		newDetail.setContent(sourceObject + "");

		// The text object duplicates the detail content, so a consumer reading either the detail
		// or its data text sees the same value.
		FormDataText formDataText = new FormDataText();
		formDataText.setContent(sourceObject + "");
		formDataText.setRichContent(sourceObject + "");
		newDetail.setDataText(formDataText);
		newDetail.setContent(sourceObject + "");
		formDataDetails.add(newDetail);
		return formDataDetails;
	}
}
