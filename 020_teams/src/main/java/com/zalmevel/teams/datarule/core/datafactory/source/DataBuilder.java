package com.zalmevel.teams.datarule.core.datafactory.source;

import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.teams.datarule.core.annotaion.FixConfiguration;
import com.zalmevel.teams.datarule.core.config.field.FixField;

import java.util.List;

/**
 * 
 * 类名称：DataBuilder 类描述： 来源数据构建器 字段选项构建
 * 
 */
public interface DataBuilder {
	/**
	 * 
	 * 方法描述：根据指定值构造FormDataDetail数据列表
	 * 
	 * @param sourceObject
	 *            指定的来源值
	 * 
	 * @return 返回参数 返回含有内容值的FormDataDetail数据列表
	 */
	public List<FormDataDetail> buildData(Object sourceObject, FixConfiguration fixConfiguration);

	/**
	 * 
	 * 方法描述： 根据指定值构造FormDataDetail数据列表
	 * 
	 * @param sourceObject
	 *            指定的来源值
	 * 
	 */
	public List<FormDataDetail> buildData(Object sourceObject, FixField fixField);
}
