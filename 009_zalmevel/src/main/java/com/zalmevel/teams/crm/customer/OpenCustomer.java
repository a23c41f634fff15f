/*
 * Plain serializable holder of a customer record's fields, one getter and setter per field and no
 * logic between them. Several dictionary values come as a separate id and name field (industry,
 * region, status, type), and nothing ties the two together: setting one never changes the other.
 * Every field starts null.
 */
package com.zalmevel.teams.crm.customer;

import com.zalmevel.teams.crm.base.DicCommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A customer as the CRM server returns it; CustomerUtil.converToCustomer fills it.
 */
public class OpenCustomer implements Serializable {

    /**
     * Fixed at 1 so Java serialization still reads older streams after fields change; fields a
     * stream lacks stay null.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String address;
    /**
     * Creator and manager are DicCommonEntity id-and-name pairs, unlike the other dictionary
     * values below, which are split into two fields.
     */
    private DicCommonEntity creator;
    private String description;
    private String email;
    private String fax;
    private String headImg;
    private String headImgSmall;
    private Long industry;
    /**
     * Must be kept in step with industry by whoever fills the object; a stale name is not
     * detected.
     */
    private String industryName;
    /**
     * lat and lon are boxed Double values with no range check, so any number, NaN included, is
     * stored as given; unset, they read as null.
     */
    private Double lat;
    private Double lon;
    private DicCommonEntity manager;
    /**
     * Participants and sharers start null, not empty; the getters hand back the stored lists
     * themselves.
     */
    private List<DicCommonEntity> participants;
    private List<DicCommonEntity> sharers;
    private Long region;
    private String regionName;
    /**
     * A bare Long without a name field of its own, unlike region just above.
     */
    private Long releaser;
    private String site;
    /**
     * stage has only an id, while status comes with statusName next to it.
     */
    private Long stage;
    private Long status;
    private String statusName;
    /**
     * The property name is telphone as spelled; renaming the getter and setter changes the name
     * any bean-based mapping sees.
     */
    private String telphone;
    private Long type;
    private String typeName;
    /**
     * Independent of type and typeName as far as this class goes; nothing checks that the three
     * agree.
     */
    private Long typeFormDataId;
    private String zipCode;
    private Long createTime;
    /**
     * orderTime and createTime are raw Long values; no conversion or ordering between them is
     * enforced.
     */
    private Long orderTime;
    private String tenantKey;
    /**
     * A bare number; the holder neither reads nor checks it.
     */
    private Long formDataId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public DicCommonEntity getCreator() {
        return creator;
    }

    public void setCreator(DicCommonEntity creator) {
        this.creator = creator;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImgSmall() {
        return headImgSmall;
    }

    public void setHeadImgSmall(String headImgSmall) {
        this.headImgSmall = headImgSmall;
    }

    public Long getIndustry() {
        return industry;
    }

    public void setIndustry(Long industry) {
        this.industry = industry;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public DicCommonEntity getManager() {
        return manager;
    }

    public void setManager(DicCommonEntity manager) {
        this.manager = manager;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this customer.
     */
    public List<DicCommonEntity> getParticipants() {
        return participants;
    }

    /**
     * Keeps the caller's list without copying; Java serialization of the customer succeeds only if
     * that list's class is serializable.
     */
    public void setParticipants(List<DicCommonEntity> participants) {
        this.participants = participants;
    }

    public List<DicCommonEntity> getSharers() {
        return sharers;
    }

    public void setSharers(List<DicCommonEntity> sharers) {
        this.sharers = sharers;
    }

    public Long getRegion() {
        return region;
    }

    public void setRegion(Long region) {
        this.region = region;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public Long getReleaser() {
        return releaser;
    }

    public void setReleaser(Long releaser) {
        this.releaser = releaser;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public Long getStage() {
        return stage;
    }

    public void setStage(Long stage) {
        this.stage = stage;
    }

    public Long getStatus() {
        return status;
    }

    /**
     * Accepts any Long without updating statusName; callers that change one must set the other
     * too.
     */
    public void setStatus(Long status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Long getTypeFormDataId() {
        return typeFormDataId;
    }

    public void setTypeFormDataId(Long typeFormDataId) {
        this.typeFormDataId = typeFormDataId;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Long orderTime) {
        this.orderTime = orderTime;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(Long formDataId) {
        this.formDataId = formDataId;
    }
}
