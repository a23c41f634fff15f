/*
 * Describes one form field: its key and title, data and component type, data source, option
 * values, date format and formulas. It also holds flags for whether the field is required, has
 * decimals and can act as rule source, target or variable. It extends BaseEntity but stores its
 * own id, reached through overrides of getId and setId. Every member is read and written by a
 * plain getter and setter with no checks, so each stays null, false or 0 until a caller sets it.
 */
package com.zalmevel.teams.datarule.core.config.field;

import com.zalmevel.teams.datarule.core.config.module.BuildType;
import com.zalmevel.teams.datarule.core.config.rule.DataType;
import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

/**
 * 表单字段映射关系
 */
public class FixField extends BaseEntity {

	private static final long serialVersionUID = 3206297910503344735L;

	/**
	 * Declared here rather than taken from BaseEntity; because getId and setId are overridden, any
	 * call to them through a BaseEntity reference also reads and writes this field.
	 */
	private Long id;

	/**
	 * 字段code
	 */
	private String key;

	/**
	 * 字段名称
	 */
	private String title;

	/**
	 * 是否必填
	 */
	private boolean must;

	/**
	 * 是否有小数
	 */
	private boolean num;

	/**
	 * 是否可设置规则
	 */
	private String supportRule;

	/**
	 * 数据类型
	 */
	private DataType dataType;
	
	/**
	 * 控件类型
	 */
	private String componentKey;

	/**
	 * 数据源类型
	 */
	private String dataSourceKey;

	/**
	 * 是否可当做变量
	 */
	private boolean supportVaribal;

	/**
	 * 是否可当做源字段
	 */
	private boolean supportSource;

	/**
	 * 是否可当做目标字段
	 */
	private boolean supportTarget;

	/**
	 * Like the other booleans here it starts false, so a new field counts as inactive and not
	 * merged until setActive or setMerge is called.
	 */
	private boolean isActive;

	private boolean isMerge;

	private String oldKey;

	/**
	 * 对应选项Id
	 */
	private String optionId;
	/**
	 * 选项内容
	 */
	private String optionContent;

	/**
	 * 选项字段标识
	 */
	private String emumTypes;

	private String properName;

	/** 日期格式 */
	private String dateF;

	/** 匹配字段 */
	private String matchs;
   
	/** 自定义函数 **/
	private  String customFunc;
	/**
	 * Kept as raw text whatever dataType says; nothing in this class converts it or checks it
	 * against the type.
	 */
	private String defaultValue;

	private BuildType buildDataType;
	
	private String module;
	
	/**
	 * Free text with no link to dataType; setting one does not update the other.
	 */
	private String valiType; // 云表单自定义字段类型
	
	/**
	 * An int, so an unset precision reads as 0 and cannot be told apart from an explicit 0 decimal
	 * places.
	 */
	private int precision; // 云表单字段自定义数字类型小数点位数
	
	private String excelFormula;//云表单ExcelFormula

	/**
	 * A Long object, so it is null rather than 0 when no key was assigned.
	 */
	private Long i18Key;
	
	private String updateType;
	public String getUpdateType() {
		return updateType;
	}

	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

	public Long getI18Key() {
		return i18Key;
	}

	public void setI18Key(Long i18Key) {
		this.i18Key = i18Key;
	}

	public String getExcelFormula() {
		return excelFormula;
	}

	public void setExcelFormula(String excelFormula) {
		this.excelFormula = excelFormula;
	}

	public String getComponentKey() {
		return componentKey;
	}

	public void setComponentKey(String componentKey) {
		this.componentKey = componentKey;
	}

	public String getDataSourceKey() {
		return dataSourceKey;
	}

	public void setDataSourceKey(String dataSourceKey) {
		this.dataSourceKey = dataSourceKey;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isMust() {
		return must;
	}

	public void setMust(boolean must) {
		this.must = must;
	}

	public boolean isNum() {
		return num;
	}

	public void setNum(boolean num) {
		this.num = num;
	}

	public String getSupportRule() {
		return supportRule;
	}

	public void setSupportRule(String supportRule) {
		this.supportRule = supportRule;
	}

	public DataType getDataType() {
		return dataType;
	}

	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	public boolean isSupportVaribal() {
		return supportVaribal;
	}

	public void setSupportVaribal(boolean supportVaribal) {
		this.supportVaribal = supportVaribal;
	}

	public boolean isSupportSource() {
		return supportSource;
	}

	public void setSupportSource(boolean supportSource) {
		this.supportSource = supportSource;
	}

	public boolean isSupportTarget() {
		return supportTarget;
	}

	public void setSupportTarget(boolean supportTarget) {
		this.supportTarget = supportTarget;
	}

	/**
	 * Following the JavaBeans rule for booleans, the is prefix belongs to the accessor and not the
	 * property, so bean tools see properties named active and merge.
	 */
	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean active) {
		isActive = active;
	}

	public boolean isMerge() {
		return isMerge;
	}

	public void setMerge(boolean merge) {
		isMerge = merge;
	}

	public String getOldKey() {
		return oldKey;
	}

	public void setOldKey(String oldKey) {
		this.oldKey = oldKey;
	}

	public String getOptionId() {
		return optionId;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public String getOptionContent() {
		return optionContent;
	}

	public void setOptionContent(String optionContent) {
		this.optionContent = optionContent;
	}

	public String getProperName() {
		return properName;
	}

	public void setProperName(String properName) {
		this.properName = properName;
	}

	public String getDateF() {
		return dateF;
	}

	public void setDateF(String dateF) {
		this.dateF = dateF;
	}

	public String getMatchs() {
		return matchs;
	}

	public void setMatchs(String matchs) {
		this.matchs = matchs;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Overrides the BaseEntity accessor to return this class's own id field.
	 */
	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public BuildType getBuildDataType() {
		return buildDataType;
	}

	public void setBuildDataType(BuildType buildDataType) {
		this.buildDataType = buildDataType;
	}

	public String getEmumTypes() {
		return emumTypes;
	}

	public void setEmumTypes(String emumTypes) {
		this.emumTypes = emumTypes;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getValiType() {
		return valiType;
	}

	public void setValiType(String valiType) {
		this.valiType = valiType;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public String getCustomFunc() {
		return customFunc;
	}

	public void setCustomFunc(String customFunc) {
		this.customFunc = customFunc;
	}
}
