/*
 * A single share record tying an entity id and an sid to a permission bit mask, an entry type, a
 * module and a share type, plus display, level and flag fields. The mask is either passed in
 * directly or built by setPermission from a comma-separated letter string, which the string-taking
 * constructors call. clone defers to the superclass implementation.
 */
package com.zalmevel.teams.client.doc.domain.share;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import com.zalmevel.teams.domain.user.Avatar;
import com.zalmevel.teams.domain.user.SimpleEmployee;

public class DocShareEntry extends BaseEntity implements Cloneable {

    private static final long serialVersionUID = 5269469291400902895L;
    private Long id;

    private String tenantKey;

    private String employeeType;

    /**
     * Jackson writes this Long as a JSON string rather than a number, which keeps large ids exact
     * in clients that parse numbers as doubles.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long entityId;

    /**
     * Serialized as a string for the same reason as entityId.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long sid;

    /**
     * Bitwise OR of DocPermission masks; stays null with the no-argument constructor until setMask
     * or setPermission with a non-null string runs.
     */
    private Integer mask;

    //是否为允许
    private boolean granting = true;

    //共享类型
    private DocEntryType entryType;
    //共享应用类型
    private EntityType module;
    //共享类型
    private DocShareType shareType;

    private String name;

    private Avatar avatar;

    private String headImg;

    /**
     * 是否默认
     */
    private int isDefault = 0;

    /**
     * 创建者
     */
    private SimpleEmployee creator;

    /**
     * 图标
     */
    private String icon;

    /**
     * 是否可删除
     */
    private boolean canDelete = true;

    /**
     * 是否默认共享
     */
    private boolean isDeFaultShare = false;

    /**
     * 共享级别
     */
    private Integer shareLevel;

    /**
     * Starts true, so an entry allows download unless a caller clears it.
     */
    private boolean download = true;

    private boolean hasSub;

    private Integer roleLevel;


    /**
     * 岗位级别
     */
    private Integer postLevel;

    private Integer permissionTargetType;


    /**
     * Serialized as a string, like the other Long ids here.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long postTargetId;


    private Integer minLevel;
    private Integer maxLevel;

    /**
     * Serialized as a string, like the other Long ids here.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long folderId;



    public DocShareEntry() {
    }


    /**
     * Stores the given mask unchanged; tenantKey, granting and the display fields keep their
     * defaults.
     */
    public DocShareEntry(Long id, Long entityId, Long sid, Integer mask, DocEntryType entryType, EntityType module, DocShareType shareType) {
        this.id = id;
        this.entityId = entityId;
        this.sid = sid;
        this.mask = mask;
        this.entryType = entryType;
        this.module = module;
        this.shareType = shareType;
    }

    /**
     * Chains to the three-argument constructor first, so the mask is parsed from permission before
     * id, entityId, sid and entryType are assigned; tenantKey stays null.
     */
    public DocShareEntry(Long id, Long entityId, Long sid, String permission, DocEntryType entryType, EntityType module, DocShareType shareType) {
        this(shareType, permission, module);
        this.id = id;
        this.entityId = entityId;
        this.sid = sid;
        this.entryType = entryType;

    }

    public DocShareEntry(DocShareType shareType, String permission, EntityType module) {
        this.shareType = shareType;
        this.module = module;
        setPermission(permission);
    }

    /**
     * Same as the three-argument form but also fills tenantKey before parsing the permission
     * string.
     */
    public DocShareEntry(String tenantKey, DocShareType shareType, String permission, EntityType module) {
        this.tenantKey = tenantKey;
        this.shareType = shareType;
        this.module = module;
        setPermission(permission);
    }


    /**
     * Splits on commas and ORs the bit of each recognised letter R, W, C, D or A. Matching is
     * exact and case-sensitive, so "r" or " W" with a leading space adds nothing. Example: "R,W,A"
     * gives 1|2|16 = 19, and a repeated "R,R" still gives 1 because OR is idempotent. A string
     * with no recognised letters sets the mask to 0, while a null string leaves the current mask
     * as it was.
     */
    public void setPermission(String permission) {
        if (permission != null) {
            String[] names = permission.split(",");
            int mask = 0;
            for (String name : names) {
                DocPermission perssion = null;
                if ("R".equals(name))
                    perssion = DocPermission.READ;
                else if ("W".equals(name))
                    perssion = DocPermission.WRITE;
                else if ("C".equals(name))
                    perssion = DocPermission.CREATE;
                else if ("D".equals(name))
                    perssion = DocPermission.DELETE;
                else if ("A".equals(name))
                    perssion = DocPermission.ADMINISTRATION;

                if (perssion != null) {
                    mask |= perssion.getMask();
                }
            }
            // Replaces any earlier mask rather than merging with it.
            this.setMask(mask);
        }
    }


    /**
     * Keeps the checked CloneNotSupportedException in its signature, so callers must catch or
     * declare it even though the class implements Cloneable.
     */
    @Override
    public Object clone()
            throws CloneNotSupportedException {
        return super.clone();
    }


    @Override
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

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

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

    public boolean isGranting() {
        return granting;
    }

    public void setGranting(boolean granting) {
        this.granting = granting;
    }

    public DocEntryType getEntryType() {
        return entryType;
    }

    public void setEntryType(DocEntryType entryType) {
        this.entryType = entryType;
    }

    public EntityType getModule() {
        return module;
    }

    public void setModule(EntityType module) {
        this.module = module;
    }

    public DocShareType getShareType() {
        return shareType;
    }

    public void setShareType(DocShareType shareType) {
        this.shareType = shareType;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Because the getter is getIsDefault, bean-based tools expose this property as isDefault.
     */
    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public SimpleEmployee getCreator() {
        return creator;
    }

    public void setCreator(SimpleEmployee creator) {
        this.creator = creator;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public boolean isDeFaultShare() {
        return isDeFaultShare;
    }

    /**
     * Writes the isDeFaultShare field; the parameter name differs from the field name, so no
     * this-qualifier is needed.
     */
    public void setDeFaultShare(boolean deFaultShare) {
        isDeFaultShare = deFaultShare;
    }

    public Integer getShareLevel() {
        return shareLevel;
    }

    public void setShareLevel(Integer shareLevel) {
        this.shareLevel = shareLevel;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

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

    public Integer getPermissionTargetType() {
        return permissionTargetType;
    }

    public void setPermissionTargetType(Integer permissionTargetType) {
        this.permissionTargetType = permissionTargetType;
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

    public Long getFolderId() {
        return folderId;
    }

    public void setFolderId(Long folderId) {
        this.folderId = folderId;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

}
