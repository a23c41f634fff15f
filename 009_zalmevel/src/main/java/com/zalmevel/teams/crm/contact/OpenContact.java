/*
 * Plain serializable holder of a contact record's fields, one getter and setter per field with no
 * logic between them. All fields start null and setters accept any value, so null checks fall to
 * the code reading it; the creator, customer and manager are DicCommonEntity id-and-name pairs.
 */
package com.zalmevel.teams.crm.contact;

import com.zalmevel.teams.crm.base.DicCommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A contact as the CRM server returns it; ContactUtil.converToContact fills it.
 */
public class OpenContact implements Serializable {

    /**
     * Fixed at 1 so Java serialization keeps reading older streams after fields are added or
     * removed; fields absent from a stream stay null.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String username;
    private String call;
    private String content;
    /**
     * createTime and updateTime are raw Long values; no date conversion or ordering check happens
     * here.
     */
    private Long createTime;
    private Long updateTime;
    private DicCommonEntity creator;
    /**
     * The customer is only an id and a name here, not a full customer record.
     */
    private DicCommonEntity customer;
    private String email;
    private String headImg;
    /**
     * headImg and headImgSmall are independent texts; setting one leaves the other as it was.
     */
    private String headImgSmall;
    private String im;
    private String interest;
    private DicCommonEntity manager;
    /**
     * Participants and sharers have no initializer, so they read as null until set, not as an
     * empty list.
     */
    private List<DicCommonEntity> participants;
    private List<DicCommonEntity> sharers;
    private String mobile;
    private String pinyin;
    /**
     * Boxed Integer, so an unset value reads as null; unboxing it into an int would throw
     * NullPointerException.
     */
    private Integer sex;
    /**
     * Kept as free text; no set of allowed values is enforced.
     */
    private String status;
    private String telephone;
    private String title;
    private String tenantKey;
    /**
     * Only a number here; nothing in the holder reads or checks it.
     */
    private Long formDataId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public DicCommonEntity getCreator() {
        return creator;
    }

    public void setCreator(DicCommonEntity creator) {
        this.creator = creator;
    }

    public DicCommonEntity getCustomer() {
        return customer;
    }

    public void setCustomer(DicCommonEntity customer) {
        this.customer = customer;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public DicCommonEntity getManager() {
        return manager;
    }

    public void setManager(DicCommonEntity manager) {
        this.manager = manager;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this contact.
     */
    public List<DicCommonEntity> getParticipants() {
        return participants;
    }

    /**
     * Keeps the caller's list without copying; Java serialization of the contact succeeds only if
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public Integer getSex() {
        return sex;
    }

    /**
     * Any Integer is accepted; no range of codes is checked.
     */
    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
