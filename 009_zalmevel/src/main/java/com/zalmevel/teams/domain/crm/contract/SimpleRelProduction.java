/*
 * Links a product to an entity of a given module, with the agreed price and count, plus display
 * data: the product's name, manager and standard price. It overrides the base id, tenant key and
 * module accessors so those values live in this class's own fields. Its Long ids are written to
 * JSON as strings.
 */
package com.zalmevel.teams.domain.crm.contract;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

public class SimpleRelProduction extends BaseDomainEntity {

	private static final long serialVersionUID = -6288012765972123246L;
	/**
	 * Because the accessors are overridden, calls to getId or setId through a base class reference
	 * read and write this field.
	 */
	private Long id;
	private String tenantKey;

	private EntityType module;
	private Long entityId;
	private Long productionId;
	/**
	 * Price and count start at 0.0, while standardPrice starts as null; the setters accept null,
	 * which replaces these defaults.
	 */
	private Double price = 0.00;
	private Double count = 0.00;

	private String productionName;
	private SimpleEmployee productionManager;
	private Double standardPrice;
	/**
	 * ToStringSerializer makes Jackson write the id as a JSON string, so large values such as
	 * 9007199254740993, above 2^53, reach JavaScript clients without being rounded to a nearby
	 * double.
	 */
	@Override
	@JsonSerialize(using = ToStringSerializer.class)
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public String getTenantKey() {
		return tenantKey;
	}

	@Override
	public void setTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
	}

	@Override
	public EntityType getModule() {
		return module;
	}

	@Override
	public void setModule(EntityType module) {
		this.module = module;
	}
	/**
	 * entityId and productionId get the same string output for the same reason, while their
	 * setters store the given Long unchanged.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	public Long getEntityId() {
		return entityId;
	}

	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}
	@JsonSerialize(using = ToStringSerializer.class)
	public Long getProductionId() {
		return productionId;
	}

	public void setProductionId(Long productionId) {
		this.productionId = productionId;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Double getCount() {
		return count;
	}

	public void setCount(Double count) {
		this.count = count;
	}

	public String getProductionName() {
		return productionName;
	}

	public void setProductionName(String productionName) {
		this.productionName = productionName;
	}

	public SimpleEmployee getProductionManager() {
		return productionManager;
	}

	public void setProductionManager(SimpleEmployee productionManager) {
		this.productionManager = productionManager;
	}

	public Double getStandardPrice() {
		return standardPrice;
	}

	public void setStandardPrice(Double standardPrice) {
		this.standardPrice = standardPrice;
	}

}
