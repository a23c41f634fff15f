package com.zalmevel.teams.datarule.core.datafactory.source;

import com.zalmevel.common.form.data.option.FormDataOption;

/**
 * 
 * 类名称：RuleDataBuilder 类描述： 根据规则构造数据的构建器
 * 
 */
public abstract class RuleDataBuilder implements DataBuilder {
	/**
	 * 
	 * 方法描述：根据指定值构造FormDataOption数据
	 * 
	 * @return 返回含有内容值的FormDataOption数据
	 */
	public abstract FormDataOption buildOption(Object... sourceObjects);

	/**
	 * 
	 * 方法描述：构造文本内容值
	 * 
	 */
	public abstract String buildText(Object... sourceObjects);

	/**
	 * 
	 * 方法描述：构造日期内容值
	 * 
	 */
	public abstract String buildDate(Object... sourceObjects);

}
