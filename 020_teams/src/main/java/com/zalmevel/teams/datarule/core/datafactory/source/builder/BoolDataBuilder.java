package com.zalmevel.teams.datarule.core.datafactory.source.builder;

import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.teams.datarule.core.annotaion.FixConfiguration;
import com.zalmevel.teams.datarule.core.config.field.FixField;
import com.zalmevel.teams.datarule.core.datafactory.source.DataBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类名称：BoolDataBuilder 类描述： 布尔类型
 * 
 */
public class BoolDataBuilder implements DataBuilder {

	/**
	 * 方法描述：根据指定值构造FormDataDetail数据
	 * 
	 */
	@Override
	public List<FormDataDetail> buildData(Object sourceObject, FixConfiguration fixConfiguration) {
		List<FormDataDetail> formDataDetails = new ArrayList<FormDataDetail>();
		FormDataDetail newDetail = new FormDataDetail();
		// A null source yields an empty list. The unboxing cast needs a Boolean: any
		// other type throws ClassCastException.
		if (sourceObject == null) {
			return formDataDetails;
		}
		boolean b = (boolean) sourceObject;
		// true is stored as "1" and false as "0", never "true"/"false".
		newDetail.setContent(b ? "1" : "0");

		formDataDetails.add(newDetail);
		return formDataDetails;
	}

	/**
	 * Builds a one-element list holding "1" or "0".
	 */
	@Override
	public List<FormDataDetail> buildData(Object sourceObject, FixField fixField) {
		List<FormDataDetail> formDataDetails = new ArrayList<FormDataDetail>();
		FormDataDetail newDetail = new FormDataDetail();
		boolean b = (boolean) sourceObject;
		newDetail.setContent(b ? "1" : "0");

		formDataDetails.add(newDetail);
		return formDataDetails;
	}
}
