/*
 * Collects the parameters of a list query: paging, ordering, plain conditions, custom field
 * conditions, precomputed SQL fragments and flags. processCustomConditions turns the raw
 * customConditions into four derived lists. It drops conditions that do not qualify, fills in a
 * missing module, moves numeric values into start, end or compare fields, and splits the rest by
 * whether they carry an entity type id. It then hands them to a Query and copies the results back.
 * Call it after customConditions is set and before reading the equal and not-equal lists, which it
 * overwrites.
 */
package com.zalmevel.teams.crm.common.entity;

import com.zalmevel.teams.crm.tools.StringUtils;
import com.zalmevel.teams.crm.table.Condition;
import com.zalmevel.teams.crm.table.Query;
import com.zalmevel.teams.crm.tools.CrmUtil;
import com.zalmevel.teams.domain.EntityType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询条件
 */
public class CrmQuery implements Serializable {

	private static final long serialVersionUID = -321173950388868520L;
	
	// 当前页
    private Integer pageNo;

    // 分页大小
    private Integer pageSize;

    // 排序字段名
    private String orderPropertyName;
    
    // 排序字段名在数据库中字段名
    private String orderDbPropertyName;

    // 升降序
    private Boolean asc;
    
    // 普通查询条件
    private List<CrmQueryCondition> conditions;

    // 自定义查询条件
    private List<Condition> customConditions;
    
    // 自定义查询等于条件
    private List<Condition> customEqualConditions;
    
    // 自定义查询不等于条件
    private List<Condition> customNotEqualConditions;
    
    // 查询等于[关联]自定义条件
    private List<Condition> typeEqualCustomConditions;
    
    // 查询不等于[关联]自定义条件
    private List<Condition> typeNotEqualCustomConditions;

    // 自定义查询等于条件sql片段
    private String customEqualSqlFragment;
    
    // 自定义查询不等于条件sql片段
    private String customNotEqualSqlFragment;
    
    // 自定义排序sql片段
    private String customOrderSqlFragment;
    
    // 自定义排序字段sql片段
    private String customOrderFieldSqlFragment;

	/**
	 * Only stored and returned here; no method in this class reads it.
	 */
	private boolean useFormSqlFragment;

	// 是否使用微搜
	private boolean useWeiSou;

	// 表单关联表连接方式
	private String connection;

	public boolean isUseWeiSou() {
		return useWeiSou;
	}

	public void setUseWeiSou(boolean useWeiSou) {
		this.useWeiSou =  useWeiSou;
	}

	public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public List<CrmQueryCondition> getConditions() {
        return conditions;
    }

    public void setConditions(List<CrmQueryCondition> conditions) {
        this.conditions = conditions;
    }

    public String getOrderDbPropertyName() {
        return orderDbPropertyName;
    }

    public void setOrderDbPropertyName(String orderDbPropertyName) {
        this.orderDbPropertyName = orderDbPropertyName;
    }

    public String getOrderPropertyName() {
        return orderPropertyName;
    }

    public void setOrderPropertyName(String orderPropertyName) {
        this.orderPropertyName = orderPropertyName;
    }

    public Boolean getAsc() {
        return asc;
    }

    public void setAsc(Boolean asc) {
        this.asc = asc;
    }

    public List<Condition> getCustomEqualConditions() {
		return customEqualConditions;
	}

	public void setCustomEqualConditions(List<Condition> customEqualConditions) {
		this.customEqualConditions = customEqualConditions;
	}

	public List<Condition> getCustomNotEqualConditions() {
		return customNotEqualConditions;
	}

	public void setCustomNotEqualConditions(List<Condition> customNotEqualConditions) {
		this.customNotEqualConditions = customNotEqualConditions;
	}

	public List<Condition> getTypeEqualCustomConditions() {
		return typeEqualCustomConditions;
	}

	public void setTypeEqualCustomConditions(List<Condition> typeEqualCustomConditions) {
		this.typeEqualCustomConditions = typeEqualCustomConditions;
	}

	public List<Condition> getTypeNotEqualCustomConditions() {
		return typeNotEqualCustomConditions;
	}

	public void setTypeNotEqualCustomConditions(List<Condition> typeNotEqualCustomConditions) {
		this.typeNotEqualCustomConditions = typeNotEqualCustomConditions;
	}

	public List<Condition> getCustomConditions() {
		return customConditions;
	}

	public void setCustomConditions(List<Condition> customConditions) {
		this.customConditions = customConditions;
	}

	public String getCustomEqualSqlFragment() {
		return customEqualSqlFragment;
	}

	public void setCustomEqualSqlFragment(String customEqualSqlFragment) {
		this.customEqualSqlFragment = customEqualSqlFragment;
	}

	public String getCustomNotEqualSqlFragment() {
		return customNotEqualSqlFragment;
	}

	public void setCustomNotEqualSqlFragment(String customNotEqualSqlFragment) {
		this.customNotEqualSqlFragment = customNotEqualSqlFragment;
	}

	public String getCustomOrderSqlFragment() {
		return customOrderSqlFragment;
	}

	public void setCustomOrderSqlFragment(String customOrderSqlFragment) {
		this.customOrderSqlFragment = customOrderSqlFragment;
	}

	public String getCustomOrderFieldSqlFragment() {
		return customOrderFieldSqlFragment;
	}

	public void setCustomOrderFieldSqlFragment(String customOrderFieldSqlFragment) {
		this.customOrderFieldSqlFragment = customOrderFieldSqlFragment;
	}



	public boolean isUseFormSqlFragment() {
		return useFormSqlFragment;
	}

	public void setUseFormSqlFragment(boolean useFormSqlFragment) {
		this.useFormSqlFragment=useFormSqlFragment;
	}

	public String getConnection() {
		return connection;
	}

	public void setConnection(String connection) {
		this.connection = connection;
	}

	/**
	 * Mutates the passed conditions in place (module and value), so a second call finds numeric
	 * values already cleared and keeps the numbers set by the first.
	 */
	public void processCustomConditions(EntityType module) {
		// Null or empty customConditions makes the call a no-op, leaving any previously set
		// derived lists untouched.
		if (customConditions != null && !customConditions.isEmpty()) { // 有自定义查询条件
			// Only orderform has a whitelist; for any other module, get returns null and every
			// type passes the filter below.
			Map<String, List<String>> customFieldTypeMap = new HashMap<String, List<String>>();
			customFieldTypeMap.put("orderform",
					Arrays.asList("Text", "Email", "Phone", "Mobile", "SerialNumber", "DateComponent", "TextArea",
							"RadioBox", "CheckBox", "Select", "Employee", "Department", "NumberComponent", "Money",
							"Monitor", "ComboTree", "FileComponent"));

			// 支持自定义查询等于和不等于sql片段
			Query custonConditionQuery = new Query();
			// Fresh lists before the loop, so the adds below never hit a null list on the new
			// Query.
			custonConditionQuery.setCustomConditions(new ArrayList<Condition>());
			custonConditionQuery.setTypeCustomConditions(new ArrayList<Condition>());
			for (Condition condition : customConditions) {
				// Conditions rejected by CrmUtil.matchCustomCondition reach none of the derived
				// lists.
				if (!CrmUtil.matchCustomCondition(condition)) { // 非自定义类型
					continue;
				}
				// With neither the condition nor the caller giving a module, the module-based
				// filter has nothing to look up, so the condition is dropped.
				if(StringUtils.isBlank(condition.getModule()) && null == module){
					continue;
				}
				// Fills a blank module from the enum name, writing into the caller's Condition
				// object.
				if(StringUtils.isBlank(condition.getModule()) && null != module){
					condition.setModule(module.name());
				}

				// Example: module orderform with type Location is skipped, while DateComponent
				// passes; a null type fails contains and is skipped too.
				if (null != customFieldTypeMap.get(condition.getModule())
						&& !customFieldTypeMap.get(condition.getModule()).contains(condition.getType())) { // 相应模块不需要处理的类型
					continue;
				}

				// A condition of another module with a null type reaches this switch, and
				// switching on a null String throws NullPointerException.
				switch (condition.getType()) {
				// Dates pass through unchanged; only the numeric types below rewrite the value.
				case "DateComponent": // 日期类型
					break;
				case "NumberComponent": // 数字比较类组件
				case "Money":
				case "Monitor":
					// A blank value leaves the condition as it is, so no start, end or compare
					// number is set.
					if (!StringUtils.isBlank(condition.getValue())) {
						if ("range".equals(condition.getOperate())) { // 自定义范围查询
							// The value must read start~end, where all leaves that bound unset:
							// 10~all sets only startNumber 10. Without a ~, split returns one
							// element and index 1 throws ArrayIndexOutOfBoundsException. ~5 sets
							// startNumber, and 5~ endNumber, to an empty string.
							String[] numberArray = condition.getValue().trim().split("~", -1);

							String startNumber = numberArray[0];
							String endNumber = numberArray[1];
							if (!startNumber.equals("all")) {
								condition.setStartNumber(startNumber);
							}
							if (!endNumber.equals("all")) {
								condition.setEndNumber(endNumber);
							}
						} else {
							// Any operate other than range, including null, stores the trimmed
							// value as one compare number: " 42 " becomes 42.
							condition.setCompareNumber(condition.getValue().trim());
						}

						// The value is cleared once moved, so later steps see only the number
						// fields, and a repeat call sees a blank value and skips this branch.
						condition.setValue("");
					}
					break;
				default:
					break;
				}

				// A non-blank entity type id sends the condition to the type list, otherwise to
				// the plain list; each condition lands in exactly one.
				String entityTypeId = condition.getEntityTypeId();
				if (!StringUtils.isBlank(entityTypeId)) {
					custonConditionQuery.getTypeCustomConditions().add(condition);
				} else {
					custonConditionQuery.getCustomConditions().add(condition);
				}
			}

            // The four lists read back from the Query replace this object's equal and not-equal
            // lists, discarding whatever they held before.
            custonConditionQuery.processCustomConditions();
			setCustomEqualConditions(custonConditionQuery.getCustomEqualConditions());
			setCustomNotEqualConditions(custonConditionQuery.getCustomNotEqualConditions());
			setTypeEqualCustomConditions(custonConditionQuery.getTypeEqualCustomConditions());
			setTypeNotEqualCustomConditions(custonConditionQuery.getTypeNotEqualCustomConditions());
		}
	}

}
