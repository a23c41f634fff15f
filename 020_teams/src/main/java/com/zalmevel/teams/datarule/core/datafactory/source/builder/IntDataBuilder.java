/*
 * Stores an integer-like source as its toString text in a one-element FormDataDetail list, or
 * returns an empty list for a null source. Both the input and the resulting list are logged as
 * JSON through fastjson.
 */
package com.zalmevel.teams.datarule.core.datafactory.source.builder;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.teams.datarule.core.annotaion.FixConfiguration;
import com.zalmevel.teams.datarule.core.config.field.FixField;
import com.zalmevel.teams.datarule.core.datafactory.source.DataBuilder;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * 类名称：IntDataBuilder 类描述： 整数类型
 *
 */
public class IntDataBuilder implements DataBuilder {

	protected final Logger logger = LoggerFactory.getLogger(IntDataBuilder.class);


	/**
	 * 方法描述：根据指定值构造FormDataDetail数据
	 *
	 */
	@Override
	public List<FormDataDetail> buildData(Object sourceObject, FixConfiguration fixConfiguration) {
		List<FormDataDetail> formDataDetails = new ArrayList<FormDataDetail>();
		// The null check is the only guard, so any non-null object is accepted; for example,
		// Integer 7 becomes content "7".
		if(sourceObject!=null){
			FormDataDetail newDetail = new FormDataDetail();
			newDetail.setContent(sourceObject.toString());
			formDataDetails.add(newDetail);
		}
		// This runs after building, so null input is logged too, as the JSON text null.
		logger.info("构建Int型数据：" + JSON.toJSONString(sourceObject));
		logger.info("构建Int类型结果：" + JSON.toJSONString(formDataDetails));
		return formDataDetails;
	}
	@Override
	public List<FormDataDetail> buildData(Object sourceObject, FixField fixField) {
		return null;
	}
}
