/*
 * Describes one filter on a CRM record search and holds fixed tables used to check such filters. A
 * static initializer fills four shared maps once, when the class loads: the allowed property names
 * per entity type, the column each name maps to per entity type, a value type per property name,
 * and the comparison kinds allowed per value type. validatePropertyName reads only the first
 * table. The other public tables and the regex and date-format constants are not read inside this
 * class. Each instance is a plain bean whose fields a caller sets, with propertyType and
 * compareType held as Strings.
 */
package com.zalmevel.teams.crm.common.entity;

import com.zalmevel.teams.domain.EntityType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询条件<br/>
 */
public class CrmQueryCondition implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = -321173950388868533L;

	/**
	 * Value kinds for a property; propertyNameTypes stores each one as its name(), e.g. "date" for
	 * PropertyType.date.
	 */
	public enum PropertyType {
		string, number, date
	}

	/**
	 * Comparison kinds. propertyTypeCompareTypes limits which ones apply to each PropertyType,
	 * e.g. date allows only range, empty and notEmpty.
	 */
	public enum CompareType {
		like, in, eq, neq, range, gt, gtAndEq, lt, ltAndEq, empty, notEmpty
	}

	// CRM属性名称
	private String propertyName;

	// CRM属性数据库名称
	private String dbPropertyName;

	// CRM属性对应值类型
	private String propertyType;

	// 对比类型
	private String compareType;

	// 对比值
	private String propertyValue;

	// 对比值
	private List<String> propertyValues;

	// 范围开始值
	private Object beginValue;

	// 范围结束值
	private Object endValue;

	/**
	 * Allowed filter property names per entity type, filled only in the static block and read only
	 * by validatePropertyName; list order has no effect on that lookup.
	 */
	private static Map<EntityType, List<String>> propertyNames = new HashMap<EntityType, List<String>>();

	/**
	 * Per entity type, maps a property name to its column name, and the same property can map
	 * differently per entity: name gives username for contact and NAME for orderform.
	 */
	public static Map<EntityType, Map<String, String>> dbPropertyNames = new HashMap<EntityType, Map<String, String>>();

	/**
	 * One map shared by all entity types and keyed by property name alone, so a name has the same
	 * type everywhere; names not put here, such as manager, status, email or customer, give null
	 * from get.
	 */
	public static Map<String, String> propertyNameTypes = new HashMap<String, String>();

	/**
	 * Allowed comparison kinds per value type, built as three lists in the static block.
	 */
	public static Map<PropertyType, List<CompareType>> propertyTypeCompareTypes = new HashMap<PropertyType, List<CompareType>>();

	/**
	 * Regex text for a numeric range with ~ between bounds and * for an open end: it accepts
	 * 10~20, -5~* and *~100, but not *~*, since every alternative needs at least one number.
	 */
	public static String numberRange = "([-]?[0-9]+[~][-]?[0-9]+|[-]?[0-9]+[~][*]|[*][~][-]?[0-9]+)";

	/**
	 * Regex text for a single integer with an optional leading minus, e.g. -42; a decimal point or
	 * a plus sign does not match.
	 */
	public static String numberOther = "[-]?[0-9]+";

	/**
	 * Regex text for two runs of letters or digits joined by ~, e.g. a1~b2; hyphens are not in the
	 * character class, so a bound containing - does not match.
	 */
	public static String dateRange = "([0-9a-zA-Z]+[~][0-9a-zA-Z]+)";

	/**
	 * One formatter instance shared by all callers, with year-month-day separated by hyphens.
	 */
	public static SimpleDateFormat commonDateFormat = new SimpleDateFormat("yyyy-MM-dd");

	static {

		// In each of the nine entity blocks below, the name list and the column map hold the same
		// keys, so a name that passes validatePropertyName also has a column.
		List<String> cluePropertyNames = new ArrayList<String>();
		// The list goes into the map before it is filled; the map keeps the same list object, so
		// the later add calls show up through propertyNames.
		propertyNames.put(EntityType.clue, cluePropertyNames);

		cluePropertyNames.add("name");
		cluePropertyNames.add("createTime");
		cluePropertyNames.add("updateTime");
		cluePropertyNames.add("telephone");
		cluePropertyNames.add("mobile");
		cluePropertyNames.add("distributionTime");
		cluePropertyNames.add("status");
		cluePropertyNames.add("manager");
		cluePropertyNames.add("cluePool");

		Map<String, String> clueDbPropertyNames = new HashMap<String, String>();
		dbPropertyNames.put(EntityType.clue, clueDbPropertyNames);

		clueDbPropertyNames.put("name", "name");
		clueDbPropertyNames.put("createTime", "create_time");
		clueDbPropertyNames.put("updateTime", "update_time");
		clueDbPropertyNames.put("telephone", "telephone");
		clueDbPropertyNames.put("mobile", "mobile");
		clueDbPropertyNames.put("distributionTime", "distribution_time");
		clueDbPropertyNames.put("status", "status");
		clueDbPropertyNames.put("manager", "manager");
		clueDbPropertyNames.put("cluePool", "clue_pool");

		List<String> customerPropertyNames = new ArrayList<String>();
		propertyNames.put(EntityType.customer, customerPropertyNames);

		customerPropertyNames.add("name");
		customerPropertyNames.add("manager");
		customerPropertyNames.add("updateTime");
		customerPropertyNames.add("createTime");
		// Spelled telphone here, in the column map and in the type map. A customer filter must use
		// that spelling: validatePropertyName(customer, "telephone") is false.
		customerPropertyNames.add("telphone");
		customerPropertyNames.add("email");
		customerPropertyNames.add("fax");

		Map<String, String> customerDbPropertyNames = new HashMap<String, String>();
		dbPropertyNames.put(EntityType.customer, customerDbPropertyNames);

		customerDbPropertyNames.put("name", "name");
		customerDbPropertyNames.put("manager", "manager");
		customerDbPropertyNames.put("updateTime", "update_time");
		customerDbPropertyNames.put("createTime", "create_time");
		customerDbPropertyNames.put("telphone", "telphone");
		customerDbPropertyNames.put("email", "email");
		customerDbPropertyNames.put("fax", "fax");

		List<String> contactPropertyNames = new ArrayList<String>();
		propertyNames.put(EntityType.contact, contactPropertyNames);

		contactPropertyNames.add("name");
		contactPropertyNames.add("manager");
		contactPropertyNames.add("customer");
		contactPropertyNames.add("telephone");
		contactPropertyNames.add("mobile");
		contactPropertyNames.add("email");
		contactPropertyNames.add("title");
		contactPropertyNames.add("call");
		contactPropertyNames.add("updateTime");
		contactPropertyNames.add("createTime");

		Map<String, String> contactDbPropertyNames = new HashMap<String, String>();
		dbPropertyNames.put(EntityType.contact, contactDbPropertyNames);

		// Contact's name property maps to the column username, unlike every other entity type
		// here.
		contactDbPropertyNames.put("name", "username");
		contactDbPropertyNames.put("manager", "manager");
		contactDbPropertyNames.put("customer", "customer");
		contactDbPropertyNames.put("telephone", "telephone");
		contactDbPropertyNames.put("mobile", "mobile");
		contactDbPropertyNames.put("email", "email");
		contactDbPropertyNames.put("title", "title");
		contactDbPropertyNames.put("call", "call");
		contactDbPropertyNames.put("createTime", "create_time");
		contactDbPropertyNames.put("updateTime", "update_time");

		List<String> saleChancePropertyNames = new ArrayList<String>();
		propertyNames.put(EntityType.saleChance, saleChancePropertyNames);

		saleChancePropertyNames.add("name");
		saleChancePropertyNames.add("manager");
		saleChancePropertyNames.add("customer");
		saleChancePropertyNames.add("customerName");
		saleChancePropertyNames.add("finalCustomer");
		saleChancePropertyNames.add("finalCustomerName");
		saleChancePropertyNames.add("updateTime");
		saleChancePropertyNames.add("createTime");

		Map<String, String> saleChanceDbPropertyNames = new HashMap<String, String>();
		dbPropertyNames.put(EntityType.saleChance, saleChanceDbPropertyNames);

		saleChanceDbPropertyNames.put("name", "name");
		saleChanceDbPropertyNames.put("manager", "manager");
		saleChanceDbPropertyNames.put("customer", "customer");
		saleChanceDbPropertyNames.put("customerName", "customer_name");
		saleChanceDbPropertyNames.put("finalCustomer", "final_customer");
		saleChanceDbPropertyNames.put("finalCustomerName", "final_customer_name");
		saleChanceDbPropertyNames.put("createTime", "create_time");
		saleChanceDbPropertyNames.put("updateTime", "update_time");

		List<String> productionPropertyNames = new ArrayList<String>();
		propertyNames.put(EntityType.production, productionPropertyNames);

		productionPropertyNames.add("name");
		productionPropertyNames.add("productionType");
		productionPropertyNames.add("productionStatus");
		productionPropertyNames.add("productionPrice");
		productionPropertyNames.add("productionCount");
		productionPropertyNames.add("productionUnit");
		productionPropertyNames.add("createTime");
		productionPropertyNames.add("updateTime");

		Map<String, String> productionDbPropertyNames = new HashMap<String, String>();
		dbPropertyNames.put(EntityType.production, productionDbPropertyNames);

		productionDbPropertyNames.put("name", "name");
		productionDbPropertyNames.put("productionType", "type");
		productionDbPropertyNames.put("productionStatus", "status");
		productionDbPropertyNames.put("productionPrice", "price");
		productionDbPropertyNames.put("productionCount", "count");
		productionDbPropertyNames.put("productionUnit", "unit");
		// Production's createTime maps to create_date, while every other entity that lists
		// createTime maps it to create_time or CREATE_TIME.
		productionDbPropertyNames.put("createTime", "create_date");
		productionDbPropertyNames.put("updateTime", "update_time");

		// Competitor and contract accept only name as a filter property.
		List<String> competitorPropertyNames = new ArrayList<String>();
		propertyNames.put(EntityType.competitor, competitorPropertyNames);

		competitorPropertyNames.add("name");

		Map<String, String> competitorDbPropertyNames = new HashMap<String, String>();
		dbPropertyNames.put(EntityType.competitor, competitorDbPropertyNames);

		competitorDbPropertyNames.put("name", "name");

		List<String> contractPropertyNames = new ArrayList<String>();
		propertyNames.put(EntityType.contract, contractPropertyNames);

		contractPropertyNames.add("name");

		Map<String, String> contractDbPropertyNames = new HashMap<String, String>();
		dbPropertyNames.put(EntityType.contract, contractDbPropertyNames);

		contractDbPropertyNames.put("name", "name");

		List<String> orderformPropertyNames = new ArrayList<>();
		propertyNames.put(EntityType.orderform, orderformPropertyNames);

		orderformPropertyNames.add("name");
		orderformPropertyNames.add("orderformNumber");
		orderformPropertyNames.add("createTime");
		orderformPropertyNames.add("updateTime");
		orderformPropertyNames.add("orderformStatus");
		orderformPropertyNames.add("orderformType");
		orderformPropertyNames.add("orderformCustomer");
		orderformPropertyNames.add("orderformFinalCustomer");
		orderformPropertyNames.add("orderformStartTime");
		orderformPropertyNames.add("orderformEndTime");
		orderformPropertyNames.add("orderformDescription");

		Map<String, String> orderformDbPropertyNames = new HashMap<>();
		dbPropertyNames.put(EntityType.orderform, orderformDbPropertyNames);

		// Orderform and capital columns are upper case, and several drop the prefix, e.g.
		// orderformNumber maps to NUMBER and capitalCustomer to CUSTOMER.
		orderformDbPropertyNames.put("name", "NAME");
		orderformDbPropertyNames.put("orderformNumber", "NUMBER");
		orderformDbPropertyNames.put("createTime", "CREATE_TIME");
		orderformDbPropertyNames.put("updateTime", "UPDATE_TIME");
		orderformDbPropertyNames.put("orderformStatus", "STATUS");
		orderformDbPropertyNames.put("orderformType", "TYPE");
		orderformDbPropertyNames.put("orderformCustomer", "CUSTOMER");
		orderformDbPropertyNames.put("orderformFinalCustomer", "FINAL_CUSTOMER");
		orderformDbPropertyNames.put("orderformStartTime", "START_TIME");
		orderformDbPropertyNames.put("orderformEndTime", "END_TIME");
		orderformDbPropertyNames.put("orderformDescription", "DESCRIPTION");

		List<String> capitalPropertyNames = new ArrayList<String>();
		propertyNames.put(EntityType.capital, capitalPropertyNames);

		capitalPropertyNames.add("name");
		capitalPropertyNames.add("createTime");
		capitalPropertyNames.add("updateTime");
		capitalPropertyNames.add("capitalCustomer");

		Map<String, String> capitalDbPropertyNames = new HashMap<String, String>();
		dbPropertyNames.put(EntityType.capital, capitalDbPropertyNames);

		capitalDbPropertyNames.put("name", "NAME");
		capitalDbPropertyNames.put("createTime", "CREATE_TIME");
		capitalDbPropertyNames.put("updateTime", "UPDATE_TIME");
		capitalDbPropertyNames.put("capitalCustomer", "CUSTOMER");

		// Types are keyed by property name only. Properties absent here, e.g. status, manager,
		// cluePool or customerName, get no type and so find no list in propertyTypeCompareTypes.
		propertyNameTypes.put("name", PropertyType.string.name());
		propertyNameTypes.put("telphone", PropertyType.string.name());
		propertyNameTypes.put("createTime", PropertyType.date.name());
		propertyNameTypes.put("updateTime", PropertyType.date.name());
		propertyNameTypes.put("distributionTime", PropertyType.date.name());
		propertyNameTypes.put("telephone", PropertyType.string.name());
		propertyNameTypes.put("mobile", PropertyType.string.name());
		propertyNameTypes.put("orderformNumber", PropertyType.string.name());
		propertyNameTypes.put("orderformStatus", PropertyType.string.name());
		propertyNameTypes.put("orderformType", PropertyType.string.name());
		propertyNameTypes.put("orderformCustomer", PropertyType.string.name());
		propertyNameTypes.put("orderformFinalCustomer", PropertyType.string.name());
		propertyNameTypes.put("orderformStartTime", PropertyType.date.name());
		propertyNameTypes.put("orderformEndTime", PropertyType.date.name());
		propertyNameTypes.put("orderformDescription", PropertyType.string.name());
		propertyNameTypes.put("productionType", PropertyType.string.name());
		propertyNameTypes.put("productionStatus", PropertyType.string.name());
		propertyNameTypes.put("productionPrice", PropertyType.number.name());
		propertyNameTypes.put("productionCount", PropertyType.number.name());
		propertyNameTypes.put("productionUnit", PropertyType.string.name());
		propertyNameTypes.put("capitalCustomer", PropertyType.string.name());

		// Strings allow like, eq, neq, empty, notEmpty and in, but no ordering comparison.
		List<CompareType> stringType = new ArrayList<CompareType>();
		stringType.add(CompareType.like);
		stringType.add(CompareType.eq);
		stringType.add(CompareType.neq);
		stringType.add(CompareType.empty);
		stringType.add(CompareType.notEmpty);
		stringType.add(CompareType.in);
		propertyTypeCompareTypes.put(PropertyType.string, stringType);

		// Numbers allow equality, ordering and range, but not like, in, empty or notEmpty.
		List<CompareType> numberType = new ArrayList<CompareType>();
		numberType.add(CompareType.eq);
		numberType.add(CompareType.neq);
		numberType.add(CompareType.range);
		numberType.add(CompareType.gt);
		numberType.add(CompareType.gtAndEq);
		numberType.add(CompareType.lt);
		numberType.add(CompareType.ltAndEq);
		propertyTypeCompareTypes.put(PropertyType.number, numberType);

		// Dates allow only range and the two emptiness checks; eq is not in this list.
		List<CompareType> dateType = new ArrayList<CompareType>();
		dateType.add(CompareType.range);
		dateType.add(CompareType.empty);
		dateType.add(CompareType.notEmpty);
		propertyTypeCompareTypes.put(PropertyType.date, dateType);

	}

	/**
	 * Returns true only when the trimmed name is in the list for one of the nine entity types
	 * filled above; a null or blank name, a null module or any other module gives false. The match
	 * is exact and case-sensitive: (clue, " name ") is true, but (clue, "Name") and (customer,
	 * "telephone") are false.
	 */
	public static boolean validatePropertyName(EntityType module, String propertyName) {
		boolean success = false;
		if (propertyName != null && !propertyName.trim().isEmpty()) {
			propertyName = propertyName.trim();
			// Limiting the module to types that have a table keeps propertyNames.get from
			// returning null, which would throw on contains.
			if (module == EntityType.clue || module == EntityType.contact || module == EntityType.customer
					|| module == EntityType.saleChance || module == EntityType.production
					|| module == EntityType.competitor || module == EntityType.contract
					|| module == EntityType.orderform  || module == EntityType.capital) {
				success = propertyNames.get(module).contains(propertyName);
			}
		}
		return success;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getDbPropertyName() {
		return dbPropertyName;
	}

	public void setDbPropertyName(String dbPropertyName) {
		this.dbPropertyName = dbPropertyName;
	}

	public String getPropertyType() {
		return propertyType;
	}

	/**
	 * Free text; nothing here checks it against the PropertyType names or against
	 * propertyNameTypes.
	 */
	public void setPropertyType(String propertyType) {
		this.propertyType = propertyType;
	}

	public String getCompareType() {
		return compareType;
	}

	/**
	 * Not checked here against CompareType or against the list that propertyTypeCompareTypes gives
	 * for the property's type.
	 */
	public void setCompareType(String compareType) {
		this.compareType = compareType;
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}

	public List<String> getPropertyValues() {
		return propertyValues;
	}

	public void setPropertyValues(List<String> propertyValues) {
		this.propertyValues = propertyValues;
	}

	public Object getBeginValue() {
		return beginValue;
	}

	/**
	 * Accepts only a String although the field is Object, so a value set here comes back from
	 * getBeginValue as a String and needs a cast.
	 */
	public void setBeginValue(String beginValue) {
		this.beginValue = beginValue;
	}

	public Object getEndValue() {
		return endValue;
	}

	/**
	 * Like setBeginValue, it stores a String into an Object field.
	 */
	public void setEndValue(String endValue) {
		this.endValue = endValue;
	}

}
