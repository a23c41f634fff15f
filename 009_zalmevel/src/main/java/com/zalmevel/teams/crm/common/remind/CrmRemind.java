/*
 * Holds one CRM reminder rule as a plain bean with getters and setters, serialized by Jackson and
 * annotated for ElogTransform field labelling. The only derived value is compareTime. On first
 * read, getCompareTime builds it from today's date at midnight, shifts it by days in a direction
 * that depends on whether module is contract, and caches it on the instance until setCompareTime
 * replaces it. A shared static SimpleDateFormat does the midnight truncation under a lock.
 */
package com.zalmevel.teams.crm.common.remind;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.elog.annotation.ElogTransform;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * NON_NULL drops null reference fields from the JSON, but days, order and the boolean flags are
 * primitives and are always written.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@ElogTransform(tablename = "crm_remind", name = "提醒", labelId = 78261)
public class CrmRemind {
	private static Logger logger = LoggerFactory.getLogger(CrmRemind.class);

	private Long id;
	private String tenantKey;

	@ElogTransform(name = "联系提醒", ignore = true, labelId = 75947)
	private EntityType module;

	@ElogTransform(name = "类型", ignore = true, labelId = 57546)
	private String type;

	@ElogTransform(name = "颜色", ignore = true, labelId = 91950)
	private String colour;

	@ElogTransform(name = "天数", labelId = 85242)
	private int days;

	@ElogTransform(name = "提醒负责人", valuesKVPairs = "{\"true\":\"77548\",\"false\":\"77549\"}", labelId = 84927)
	private boolean remindManager;

	@ElogTransform(name = "提醒上级", valuesKVPairs = "{\"true\":\"77548\",\"false\":\"77549\"}", labelId = 84925)
	private boolean remindSuperior;

	@ElogTransform(name = "提醒方式", labelId = 114826)
	private String remindModes;

	@ElogTransform(name = "提醒员工", ignore = true)
	private List<SimpleEmployee> remindEmployees;

	@ElogTransform(name = "是否启用", valuesKVPairs = "{\"true\":\"77548\",\"false\":\"77549\"}", labelId = 78370)
	private boolean enable;
	private Long managerId;

	private Long entityId;
	private String entityName;

	@ElogTransform(name = "类型ID", ignore = true)
	private Long typeId;

	@ElogTransform(name = "排序", ignore = true, labelId = 75124)
	private int order;

	/**
	 * Left null until getCompareTime computes it; once set, by that method or by the setter, it is
	 * returned unchanged.
	 */
	@ElogTransform(name = "比较时间", ignore = true)
	private Date compareTime;

	/**
	 * One formatter shared by every instance; SimpleDateFormat keeps mutable state, so
	 * getCompareTime uses it under a lock.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd");

	/**
	 * The id is written as a JSON string rather than a number, so the full 64-bit value reaches
	 * clients as text.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTenantKey() {
		return tenantKey;
	}

	public void setTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
	}

	public EntityType getModule() {
		return module;
	}

	public void setModule(EntityType module) {
		this.module = module;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public boolean isRemindManager() {
		return remindManager;
	}

	public void setRemindManager(boolean remindManager) {
		this.remindManager = remindManager;
	}

	public boolean isRemindSuperior() {
		return remindSuperior;
	}

	public void setRemindSuperior(boolean remindSuperior) {
		this.remindSuperior = remindSuperior;
	}

	public List<SimpleEmployee> getRemindEmployees() {
		return remindEmployees;
	}

	public void setRemindEmployees(List<SimpleEmployee> remindEmployees) {
		this.remindEmployees = remindEmployees;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getRemindModes() {
		return remindModes;
	}

	public void setRemindModes(String remindModes) {
		this.remindModes = remindModes;
	}

	/**
	 * Computes compareTime lazily and keeps it, so changing days or module later does not move a
	 * value already computed. Any exception in the computation is logged and null is returned,
	 * with compareTime left unset so the next call tries again.
	 */
	public Date getCompareTime() {
		if (compareTime == null) {
			try {
				Date temp;
				synchronized (sdf) {
					// Formatting to yyyy-MM-dd and parsing back drops the time of day, giving
					// today's midnight in the default time zone; the lock is needed because the
					// formatter instance is shared by every object.
					temp = sdf.parse(sdf.format(new Date()));
				}
				GregorianCalendar gc = new GregorianCalendar();
				gc.setTime(temp);
				// Contract reminders look forward: with days 3 the result is midnight three days
				// ahead, and days 0 or less keeps today.
				if (this.module.name().equals("contract")) {
					if (days >= 1) {
						gc.add(GregorianCalendar.DATE, days);
					}
				} else {
					// Other modules look back, counting today as the first day: days 3 gives
					// midnight two days ago, and days 1 or less keeps today.
					if (days > 1) {
						gc.add(GregorianCalendar.DATE, -(days - 1));
					}
				}

				compareTime = gc.getTime();
			} catch (Exception e) {
				logger.error("GregorianCalendar Ex", e);
			}
		}
		return compareTime;
	}

	public void setCompareTime(Date compareTime) {
		this.compareTime = compareTime;
	}

	@JsonSerialize(using = ToStringSerializer.class)
	public Long getTypeId() {
		return typeId;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

	public Long getManagerId() {
		return managerId;
	}

	public void setManagerId(Long managerId) {
		this.managerId = managerId;
	}

	public Long getEntityId() {
		return entityId;
	}

	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getColour() {
		return colour;
	}

	public void setColour(String colour) {
		this.colour = colour;
	}

}
