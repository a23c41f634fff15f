/*
 * Holds one department as a plain bean: its name, its place in a tree through parent or parentId,
 * display order, manager, creator, state flags and several external department ids. Accessors read
 * and write fields directly, with no checks. getRank and getDisporder are older views over
 * datarank and disporderDecimal. SimpleOpen copies the matching properties into a
 * SimpleOpenDepartment. Long ids marked with ToStringSerializer are written to JSON as strings.
 */
package com.zalmevel.teams.domain.department;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.domain.ModuleAdminType;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.beans.BeanUtils;

public class SimpleDepartment extends BaseEntity {

	private static final long serialVersionUID = -1898509314534225587L;
	private String name;
	private int datarank;
	@Deprecated
	private int rank;
	private ModuleAdminType manageType;
	private SimpleEmployee creator;
	private Date createDate;
	private boolean isDelete;
	private boolean hasSubs;
	private String code;

	private BigDecimal disporderDecimal;
	private SimpleDepartment parent;
	/**
	 * Written as a JSON string, so an id such as 9007199254740993 keeps every digit in clients
	 * that read JSON numbers as doubles.
	 */
	@JsonSerialize(using=ToStringSerializer.class)
	private Long parentId;
	private SimpleEmployee manager;

	private String description;
	private String nodeType;
	private boolean invisible;
	private String type;

	/**
	 * Starts true, so a department built by any constructor reports isStatus() as true until
	 * setStatus(false) is called.
	 */
	private boolean status = true;
	
	@JsonSerialize(using = ToStringSerializer.class)
	private Long virtualId;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	private Long wechatDepartmentId;
	private Long dingId;
	private String lenovoDepartmentId;
	private String teambitionDepartmentId;
	
	/**
	 * Written as a JSON string for the same reason as parentId.
	 */
	@JsonSerialize(using=ToStringSerializer.class)
	private Long subCompanyId;
	
	public SimpleDepartment() {
	}

	/**
	 * Sets only the inherited id. A bare null argument is ambiguous between this constructor and
	 * the String one at compile time, so it needs a cast.
	 */
	public SimpleDepartment(Long id) {
		super.id = id;
	}

	/**
	 * Sets only the inherited tenantKey and leaves id unset.
	 */
	public SimpleDepartment(String tenantKey) {
		super.tenantKey = tenantKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDatarank() {
		return datarank;
	}

	/**
	 * Returns this so that calls can be chained, unlike the void setters. datarank is also the
	 * value that getRank and setRank read and write.
	 */
	public SimpleDepartment setDatarank(int datarank) {
		this.datarank = datarank;
		return this;
	}

	/**
	 * @Title: getRank
	 * @Description: 返回rank字段 使用datarank代替
	 * @return int
	 */
	@Deprecated
	public int getRank() {
		// Reads datarank, so getRank() and getDatarank() always return the same number.
		return this.datarank;
	}

	/**
	 * @Title: setRank
	 * @Description: 设置rank字段
	 * @param rank
	 *            void
	 */
	@Deprecated
	public void setRank(int rank) {
		// Writes datarank: setRank(3) makes getDatarank() return 3.
		this.datarank = rank;
	}

	public ModuleAdminType getManageType() {
		return manageType;
	}

	public void setManageType(ModuleAdminType manageType) {
		this.manageType = manageType;
	}

	/**
	 * As a JavaBean boolean getter, this exposes a property named delete, and that is the name
	 * Jackson and BeanUtils see.
	 */
	public boolean isDelete() {
		return isDelete;
	}

	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}

	/**
	 * Spring BeanUtils.copyProperties copies each readable property onto a writable property of
	 * the same name and compatible type in the new object, and skips properties the target lacks.
	 * Referenced objects such as creator or parent are shared, not cloned.
	 */
	public SimpleOpenDepartment SimpleOpen() {
		SimpleOpenDepartment simple = new SimpleOpenDepartment();
		BeanUtils.copyProperties(this, simple);
		return simple;
	}

	public SimpleEmployee getCreator() {
		return creator;
	}

	public void setCreator(SimpleEmployee creator) {
		this.creator = creator;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public boolean isHasSubs() {
		return hasSubs;
	}

	public void setHasSubs(boolean hasSubs) {
		this.hasSubs = hasSubs;
	}

	public String getTeambitionDepartmentId() {
		return teambitionDepartmentId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setTeambitionDepartmentId(String teambitionDepartmentId) {
		this.teambitionDepartmentId = teambitionDepartmentId;
	}

	/**
	 * @Title: getDisporder
	 * @Description: 返回disporder字段 建议使用disporderDecimal
	 * @return Integer
	 */
	@Deprecated
	public Integer getDisporder() {
		// A null order stays null. Otherwise intValue drops the fraction toward zero, so 2.75
		// returns 2 and -1.5 returns -1.
		return this.disporderDecimal == null ? null : this.disporderDecimal
				.intValue();
	}

	/**
	 * @Title: setDisporder
	 * @Description: 设置disporder字段 建议使用disporderDecimal
	 * @param i
	 *            void
	 */
	@Deprecated
	public void setDisporder(Integer i) {
		// Stores the integer as a BigDecimal with scale 0, so 5 becomes 5. A null argument clears
		// the order.
		this.disporderDecimal = (i == null ? null : new BigDecimal(i));
	}

	public BigDecimal getDisporderDecimal() {
		return this.disporderDecimal;
	}

	/**
	 * Replaces the value that both getDisporder and getDisporderDecimal read.
	 */
	public void setDisporderDecimal(BigDecimal disporder) {
		this.disporderDecimal = disporder;
	}

	public SimpleDepartment getParent() {
		return parent;
	}

	/**
	 * parent and parentId are stored separately, and setting one does not change the other.
	 */
	public void setParent(SimpleDepartment parent) {
		this.parent = parent;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public SimpleEmployee getManager() {
		return manager;
	}

	public void setManager(SimpleEmployee manager) {
		this.manager = manager;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public Long getWechatDepartmentId() {
		return wechatDepartmentId;
	}

	public void setWechatDepartmentId(Long wechatDepartmentId) {
		this.wechatDepartmentId = wechatDepartmentId;
	}

	public Long getDingId() {
		return dingId;
	}

	public void setDingId(Long dingId) {
		this.dingId = dingId;
	}

	public String getLenovoDepartmentId() {
		return lenovoDepartmentId;
	}

	public void setLenovoDepartmentId(String lenovoDepartmentId) {
		this.lenovoDepartmentId = lenovoDepartmentId;
	}

	public boolean isInvisible() {
		return invisible;
	}

	public void setInvisible(boolean invisible) {
		this.invisible = invisible;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public Long getVirtualId() {
		return virtualId;
	}

	public void setVirtualId(Long virtualId) {
		this.virtualId = virtualId;
	}

	public Long getSubCompanyId() {
		return subCompanyId;
	}

	public void setSubCompanyId(Long subCompanyId) {
		this.subCompanyId = subCompanyId;
	}
	
}
