/*
 * One share grant: which entity (entityId in a module) is opened to which target (sid of an
 * EntryType kind), in which role (ShareType) and with which rights (mask). It also holds flags,
 * level bounds and display-only data such as name, avatar and headImg. Rights are set either as a
 * raw Integer mask or as a comma-separated letter string that setPermission folds into a mask from
 * the Permission bits; the constructors that take a String permission go through that path. simple
 * and simpleList copy matching properties into SimpleShareEntry with Spring's BeanUtils, and the
 * other accessors store and return values as given.
 */
package com.zalmevel.blog.share;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.google.common.collect.Lists;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.Avatar;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.BeanUtils;

public class ShareEntry implements Serializable, Cloneable {
	private static final long serialVersionUID = 1722995090172560792L;

	/**
	 * 主键id
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long id;
	/**
	 * 数据编号
	 */
	private Long entityId;
	/**
	 * sersher_id
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long sid;
	/**
	 * mask,共享级别
	 */
	private Integer mask;

	/**
	 * 是否允许再次分享 0:否，1:是
	 */
	private Integer granting = 1;

	/**
	 * 实体类型
	 */
	private EntryType entryType;
	/**
	 * 模块类型 Task("事项"), Document("文档"), Discuss("讨论"), Plan("安排");
	 */
	private EntityType module;

	/**
	 * 共享者类型
	 */
	private ShareType shareType;

	/**
	 * 操作人名称，冗余字段
	 */
	private String name;
	/**
	 * 标记人员 分享类型有用
	 */
	private int typeCount;
	
	/**
	 * 头像，仅用于前端
	 */
	private Avatar avatar;

	/**
	 * 批量添加共享人,仅用于前端
	 */
	private List<Long> targetIds;

	/**
	 * 后台返回的头像url
	 */
	private String headImg;

	/**
	 * 是否默认共享人
	 */
	private int isDefault = 0;

	/**
	 * 人员集合
	 */
	private List<SimpleEmployee> employeeList;

	/**
	 * userIds
	 */
	private List<Long> userIds;

	/**
	 * 用户账号状态
	 */
	private String employeeType;

	/**
	 * 角色名称
	 */
	private String spName;

	/**
	 * 应用id
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long appId;

	/**
	 * 创建人被共享实体 如日志创建人
	 */
	private SimpleEmployee creator;

	/**
	 * 共享的模块图标
	 */
	private String icon;

	/**
	 * 默认共享人是否可以删除
	 */
	private boolean canDelete = true;

	/**
	 * Written to JSON as a string.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long roleId;

	/**
	 * 是否是默认共享
	 */
	private boolean isDeFaultShare = false;
	/**
	 * 共享级别（字典shareLevel）
	 */
	private Integer shareLevel;
	/**
	 * 是否可以下载
	 */
	private boolean download = true;
	/**
	 * 是否有下级
	 */
	private boolean hasSub;
	/**
	 * 创建人共享角色级别
	 */
	private Integer roleLevel;

	/**
	 * 创建人共享时岗位级别
	 */
	private Integer postLevel;

	/**
	 * 创建人共享时岗位级别目标 (例如上级级别)
	 */
	private Integer permissionTargetType;

	/**
	 * Written to JSON as a string.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long postTargetId;

	/**
	 * 创建人共享时岗位级别起始
	 */
	private Integer minLevel;

	/**
	 * 创建人共享时岗位级别终止
	 */
	private Integer maxLevel;
	
	/**
	 * 文档共享目录递归关联
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long folderId;
	
	/**
	 * 请勿使用,请使用仓库提供的方法进行获取,避免影响其他模块使用问题
	 */
	@Deprecated
	private SimpleEmployee shareEmp;
	
	private String tenantKey;

	private Timestamp createTime;

	private Timestamp updateTime;


	/**
	 * Plain int, 0 until set.
	 */
	private int deleteType;

	/**
	 * Leaves the declared defaults in place: granting 1, isDefault 0, canDelete and download true,
	 * isDeFaultShare false. mask and all other object fields stay null.
	 */
	public ShareEntry(){}

	/**
	 * Takes the mask as given, with null allowed; tenantKey and the field defaults are left
	 * untouched.
	 */
	public ShareEntry(Long id, Long entityId, Long sid, Integer mask, EntryType entryType, EntityType module, ShareType shareType) {
		this.id = id;
		this.entityId = entityId;
		this.sid = sid;
		this.mask = mask;
		this.entryType = entryType;
		this.module = module;
		this.shareType = shareType;
	}
	/**
	 * Delegates first so that setPermission derives the mask from the letters (for example, "R,W"
	 * gives 3), then fills the ids and entryType. A null permission leaves mask null.
	 */
	public ShareEntry(Long id, Long entityId, Long sid, String permission, EntryType entryType, EntityType module, ShareType shareType) {
		this(shareType, permission, module);
		this.id = id;
		this.entityId = entityId;
		this.sid = sid;
		this.entryType = entryType;
	}

	/**
	 * Only shareType, module and the mask are set; id, entityId, sid and entryType stay null.
	 */
	public ShareEntry(ShareType shareType, String permission, EntityType module) {
		this.shareType = shareType;
		this.module = module;
		setPermission(permission);
	}

	/**
	 * Same as the three-argument form, plus tenantKey.
	 */
	public ShareEntry(String tenantKey, ShareType shareType, String permission, EntityType module) {
		this.tenantKey = tenantKey;
		this.shareType = shareType;
		this.module = module;
		setPermission(permission);
	}

	/**
	 * Jackson writes entityId as a string and leaves it out of the JSON when null; sid below gets
	 * the same treatment.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@JsonInclude(JsonInclude.Include.NON_NULL)
	public Long getEntityId() {
		return entityId;
	}


	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}

	@JsonSerialize(using = ToStringSerializer.class)
	@JsonInclude(JsonInclude.Include.NON_NULL)
	public Long getSid() {
		return sid;
	}


	public void setSid(Long sid) {
		this.sid = sid;
	}

	public Integer getMask() {
		return mask;
	}


	public void setMask(Integer mask) {
		this.mask = mask;
	}

	/**
	 * Splits on commas and ORs the bit of each recognised letter: "R,W,D" gives 1|2|8 = 11, and
	 * "R,R" gives 1. A null argument returns without touching mask.
	 */
	public void setPermission(String permission) {
		if (permission != null) {
			String[] names = permission.split(",");
			int mask = 0;
			for (String name : names) {
				Permission perssion = null;
				// Matching is exact and case-sensitive, so "r", or " W" with a leading space as in
				// "R, W", matches nothing.
				if ("R".equals(name))
					perssion = Permission.READ;
				else if ("W".equals(name))
					perssion = Permission.WRITE;
				else if ("C".equals(name))
					perssion = Permission.CREATE;
				else if ("D".equals(name))
					perssion = Permission.DELETE;
				else if ("A".equals(name))
					perssion = Permission.ADMINISTRATION;
				// An unrecognised token leaves perssion null and adds no bits.
				if (perssion != null)
					mask |= perssion.getMask();
			}
			// Replaces any earlier mask rather than adding to it, so a string with no known
			// letter, such as "x", sets mask to 0.
			this.setMask(mask);
		}
	}

	/**
	 * Defaults to 1 for any new entry until set otherwise.
	 */
	public Integer getGranting() {
		return this.granting;
	}

	public void setGranting(Integer granting) {
		this.granting = granting;
	}

	public EntryType getEntryType() {
		return entryType;
	}

	public void setEntryType(EntryType entryType) {
		this.entryType = entryType;
	}

	public EntityType getModule() {
		return module;
	}
	public void setModule(EntityType module) {
		this.module = module;
	}

	/**
	 * Returns a shallow copy made by super.clone().
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The lists, creator, avatar and other object fields are shared between the clone and this
		// entry, so changes made inside them show in both.
		return super.clone();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ShareType getShareType() {
		return shareType;
	}

	public void setShareType(ShareType shareType) {
		this.shareType = shareType;
	}

	public int getTypeCount() {
		return typeCount;
	}

	public void setTypeCount(int typeCount) {
		this.typeCount = typeCount;
	}

	public Avatar getAvatar() {
		return avatar;
	}

	public void setAvatar(Avatar avatar) {
		this.avatar = avatar;
	}

	/** 请勿使用,请使用仓库提供的方法进行获取,避免影响其他模块使用问题 */
	@Deprecated
	public SimpleEmployee getShareEmp() {
		return shareEmp;
	}

	/** 请勿使用,请使用仓库提供的方法进行获取,避免影响其他模块使用问题 */
	@Deprecated
	public void setShareEmp(SimpleEmployee shareEmp) {
		this.shareEmp = shareEmp;
	}

	public List<SimpleEmployee> getEmployeeList() {
		return employeeList;
	}

	public void setEmployeeList(List<SimpleEmployee> employeeList) {
		this.employeeList = employeeList;
	}

	public void setTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
	}

	public List<Long> getTargetIds() {
		return targetIds;
	}

	public void setTargetIds(List<Long> targetIds) {
		this.targetIds = targetIds;
	}
	
	/**
	 * copyProperties copies each property that is readable here and writable on SimpleShareEntry
	 * with a matching name and compatible type. Other properties are skipped, and object values
	 * are shared, not copied.
	 */
	public SimpleShareEntry simple(){
		SimpleShareEntry simpleShareEntry = new SimpleShareEntry();
		BeanUtils.copyProperties(this, simpleShareEntry);
		
		return simpleShareEntry;
	}
	
	/**
	 * Reads only the argument, never this instance; simpleList calls it once for each element.
	 */
	public SimpleShareEntry simple(ShareEntry shareEntry){
		SimpleShareEntry simpleShareEntry = new SimpleShareEntry();
		BeanUtils.copyProperties(shareEntry, simpleShareEntry);
		
		return simpleShareEntry;
	}
	
	/**
	 * Returns a new list, empty for a null or empty input and never null; its order follows the
	 * input.
	 */
	public List<SimpleShareEntry> simpleList(List<ShareEntry> shareEntrys){
		List<SimpleShareEntry> simpleShareEntryList = Lists.newArrayList();
		
		if (null != shareEntrys && 0 < shareEntrys.size()){
			for (ShareEntry temp : shareEntrys){
				SimpleShareEntry simpleShareEntry = this.simple(temp); 
				simpleShareEntryList.add(simpleShareEntry);
			}
		}
		
		return simpleShareEntryList;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	/**
	 * An int flag; because the getter is getIsDefault, its bean property name is isDefault.
	 */
	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public List<Long> getUserIds() {
		return userIds;
	}

	public void setUserIds(List<Long> userIds) {
		this.userIds = userIds;
	}

	public String getSpName() {
		return spName;
	}

	public void setSpName(String spName) {
		this.spName = spName;
	}

	public SimpleEmployee getCreator() {
		return creator;
	}

	public void setCreator(SimpleEmployee creator) {
		this.creator = creator;
	}

	/**
	 * True for any new entry until set otherwise.
	 */
	public boolean isCanDelete() {
		return canDelete;
	}

	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
	}

	public String getEmployeeType() {
		return this.employeeType;
	}

	public void setEmployeeType(String employeeType) {
		this.employeeType = employeeType;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	@JsonSerialize(using = ToStringSerializer.class)
	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * Bean introspection names this boolean property deFaultShare, from isDeFaultShare and
	 * setDeFaultShare, so JSON and BeanUtils use that name rather than isDeFaultShare.
	 */
	public boolean isDeFaultShare() {
		return isDeFaultShare;
	}

	public void setDeFaultShare(boolean deFaultShare) {
		isDeFaultShare = deFaultShare;
	}

	public Integer getShareLevel() {
		return shareLevel;
	}

	public void setShareLevel(Integer shareLevel) {
		this.shareLevel = shareLevel;
	}

	/**
	 * True for any new entry until set otherwise.
	 */
	public boolean isDownload() {
		return download;
	}

	public void setDownload(boolean download) {
		this.download = download;
	}

	/**
	 * A primitive boolean, so it reads false until set.
	 */
	public boolean isHasSub() {
		return hasSub;
	}

	public void setHasSub(boolean hasSub) {
		this.hasSub = hasSub;
	}

	public Integer getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(Integer roleLevel) {
		this.roleLevel = roleLevel;
	}

	public Integer getPostLevel() {
		return postLevel;
	}

	public void setPostLevel(Integer postLevel) {
		this.postLevel = postLevel;
	}

	public Long getPostTargetId() {
		return postTargetId;
	}

	public void setPostTargetId(Long postTargetId) {
		this.postTargetId = postTargetId;
	}

	public Integer getMinLevel() {
		return minLevel;
	}

	public void setMinLevel(Integer minLevel) {
		this.minLevel = minLevel;
	}

	public Integer getMaxLevel() {
		return maxLevel;
	}

	public void setMaxLevel(Integer maxLevel) {
		this.maxLevel = maxLevel;
	}


	public void setFolderId(Long folderId) {
		this.folderId = folderId;
	}
	
	public Long getFolderId() {
		return this.folderId;
	}
	public Integer getPermissionTargetType() {
		return permissionTargetType;
	}

	public void setPermissionTargetType(Integer permissionTargetType) {
		this.permissionTargetType = permissionTargetType;
	}

	public String getTenantKey() {
		return tenantKey;
	}

	public Timestamp getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

	public Timestamp getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Timestamp updateTime) {
		this.updateTime = updateTime;
	}

	public int getDeleteType() {
		return deleteType;
	}

	public void setDeleteType(int deleteType) {
		this.deleteType = deleteType;
	}
}
