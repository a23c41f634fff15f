/*
 * Reads one option from an arbitrary source object by round-tripping it through fastjson into a
 * JSONObject. It then looks up the keys named by the configuration's optionId and optionContent.
 * The result is one FormDataDetail carrying zero or one FormDataOption, or an empty list for a
 * null source. Input and output are logged as JSON.
 */
package com.zalmevel.teams.datarule.core.datafactory.source.builder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.teams.datarule.core.annotaion.FixConfiguration;
import com.zalmevel.teams.datarule.core.config.field.FixField;
import com.zalmevel.teams.datarule.core.datafactory.source.DataBuilder;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * 类名称：JsonDataBuilder 类描述： JSON类型
 * 
 */
public class JsonDataBuilder implements DataBuilder {

	protected final Logger logger = LoggerFactory.getLogger(JsonDataBuilder.class);
	
	/**
	 * 方法描述：根据指定值构造FormDataDetail数据
	 * 
	 */
	@Override
	public List<FormDataDetail> buildData(Object sourceObject, FixConfiguration fixConfiguration) {
		List<FormDataDetail> formDataDetails = new ArrayList<FormDataDetail>();

		List<FormDataOption> options = new ArrayList<FormDataOption>();
		if(sourceObject!=null){
			// Serialising and then reparsing lets a bean and a map both be read by property name.
			JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(sourceObject));
			Object optionId = jsonObject.get(fixConfiguration.optionId());
			Object optionContent = jsonObject.get(fixConfiguration.optionContent());
			// With no id, no option is added, but the detail is still returned with an empty
			// option list. For example, {"id":7,"name":"A"} with optionId "id" and optionContent
			// "name" yields id "7" and content "A".
			if (optionId!= null) {
				FormDataOption option = new FormDataOption();
				option.setOptionId(optionId.toString());
				option.setContent(optionContent+"");
				options.add(option);
			}
			FormDataDetail newDetail = new FormDataDetail();
			newDetail.setDataOptions(options);
			formDataDetails.add(newDetail);
		}
		logger.info("构建JSON类型数据：" + JSON.toJSONString(sourceObject));
		logger.info("构建JSON类型结果：" + JSON.toJSONString(formDataDetails));
		return formDataDetails;
	}
	@Override
	public List<FormDataDetail> buildData(Object sourceObject, FixField fixField) {
		return null;
	}

}
