/*
 * Holds one contact as a flat data object: the name, the linked customer, phone and email fields,
 * custom attributes as a map from name to values, the current user's permission and comment state,
 * and follow-up notes. Every constructor sets the module to EntityType.contact, so a contact built
 * any of the three ways carries that type without a separate call. The accessors only store and
 * return values, and the manager accessors override those of BaseDomainEntity.
 */
package com.zalmevel.teams.domain.crm.contact;

import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;
import com.zalmevel.teams.crm.property.CustomerProperty;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.crm.SimpleCustomer;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * 联系人的简要信息
 *
 */
public class SimpleContact extends BaseDomainEntity {

    /**
     * Fixes the serialization version; changing it breaks deserialization of instances written
     * earlier.
     */
    private static final long serialVersionUID = 134863775773617380L;

    /**
     * 姓名
     */
    private String username;

    /**
     * 客户
     */
    private SimpleCustomer customer;

    /**
     * 是否已关注
     */
    private boolean watched;

    /**
     * 是否存在新讨论
     */
    private Boolean newComment;

    /**
     * 是否存在新评论
     */
    private boolean newConment;

    /**
     * 是否未处理
     */
    private boolean unread;

    /**
     * 当前人员对联系人的权限
     */
    private Integer permission;

    /**
     * 负责人
     */
    private SimpleEmployee manager;

    /**
     * 手机
     */
    private String mobile;

    /**
     * 职务
     */
    private String title;

    /**
     * 电话
     */
    private String telephone;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 删除标识
     */
    private int deleteStatus;

    /**
     * 自定义属性
     */
    private Map<String, List<String>> contactExtends;

    /**
     * 商务人员
     */
    private List<SimpleEmployee> customerServicesPersonnels;

    /**
     * 意向度
     */
    private CustomerProperty intention;

    /**
     * 称呼
     */
    private String call;

    /**
     * 爱好
     */
    private String interest;

    /**
     * 关注点
     */
    private String focus;

    /**
     * 联系内容
     */
    private String content;


    /**
     * JavaBeans naming maps the isPrimary() and setPrimary() accessors to a property called
     * primary, not isPrimary.
     */
    private boolean isPrimary;

    /**
     * Sets only the module for a blank contact; callers fill in the rest through setters.
     */
    public SimpleContact() {
        this.setModule(EntityType.contact);
    }

    /**
     * Hands the id to the BaseDomainEntity constructor before setting the module, giving a
     * reference that carries only its id.
     */
    public SimpleContact(Long contactId) {
        super(contactId);
        this.setModule(EntityType.contact);
    }

    /**
     * Calls the base no-argument constructor implicitly, then assigns the inherited tenantKey
     * field directly; the id stays whatever that constructor leaves.
     */
    public SimpleContact(String tenantKey) {
        this.tenantKey = tenantKey;
        this.setModule(EntityType.contact);
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public SimpleCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(SimpleCustomer customer) {
        this.customer = customer;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    /**
     * Returns a Boolean that is null until it is set, unlike the primitive newConment; unboxing a
     * null result throws NullPointerException.
     */
    public Boolean getNewComment() {
        return newComment;
    }

    public void setNewComment(Boolean newComment) {
        this.newComment = newComment;
    }

    public boolean isNewConment() {
        return newConment;
    }

    public void setNewConment(boolean newConment) {
        this.newConment = newConment;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public Integer getPermission() {
        return permission;
    }

    public void setPermission(Integer permission) {
        this.permission = permission;
    }

    /**
     * Overrides the base accessor, so callers going through BaseDomainEntity read this class's
     * manager field.
     */
    @Override
    public SimpleEmployee getManager() {
        return manager;
    }

    @Override
    public void setManager(SimpleEmployee manager) {
        this.manager = manager;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * A primitive int, so an unset contact reports 0; what each value means is decided outside
     * this class.
     */
    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    /**
     * Returns the stored map itself, so changes the caller makes show up in this contact; it is
     * null until it is set.
     */
    public Map<String, List<String>> getContactExtends() {
        return contactExtends;
    }

    public void setContactExtends(Map<String, List<String>> contactExtends) {
        this.contactExtends = contactExtends;
    }

    /**
     * Returns the stored list itself, which is null until it is set.
     */
    public List<SimpleEmployee> getCustomerServicesPersonnels() {
        return customerServicesPersonnels;
    }

    public void setCustomerServicesPersonnels(List<SimpleEmployee> customerServicesPersonnels) {
        this.customerServicesPersonnels = customerServicesPersonnels;
    }

    public CustomerProperty getIntention() {
        return intention;
    }

    public void setIntention(CustomerProperty intention) {
        this.intention = intention;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    /**
     * Takes primary and assigns isPrimary; because the field name differs from the parameter, no
     * this qualifier is needed.
     */
    public void setPrimary(boolean primary) {
        isPrimary = primary;
    }
}
