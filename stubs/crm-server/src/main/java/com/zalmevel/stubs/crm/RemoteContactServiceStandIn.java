/*
 * Stand-in for the CRM server's contact service (the provider of 009's RemoteContactService, another program),
 * that SimpleContactServiceImpl reaches through @RpcReference. A Spring component in the program: it answers
 * from the contacts the CRM server (CrmServer, setting crmServer) holds, read with 009's ContactUtil. The
 * members the program does not call are not served and throw.
 */
package com.zalmevel.stubs.crm;

import com.zalmevel.ebuilder.datasource.api.search.Filter;
import com.zalmevel.ebuilder.datasource.api.search.Order;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.crm.base.DicCommonEntity;
import com.zalmevel.teams.crm.contact.ContactUtil;
import com.zalmevel.teams.crm.contact.OpenContact;
import com.zalmevel.teams.domain.crm.contact.BaseContact;
import com.zalmevel.teams.domain.crm.contact.RemoteContactService;
import com.zalmevel.teams.domain.crm.contact.SimpleContact;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class RemoteContactServiceStandIn implements RemoteContactService {

    @Override
    public SimpleContact get(Long contactId) {
        OpenContact contact = ContactUtil.getContactById(contactId);
        return contact == null ? null : simple(contact);
    }

    private static SimpleContact simple(OpenContact contact) {
        SimpleContact simple = new SimpleContact(contact.getId());
        simple.setTenantKey(contact.getTenantKey());
        simple.setUsername(contact.getUsername());
        simple.setName(contact.getUsername());
        simple.setMobile(contact.getMobile());
        simple.setTelephone(contact.getTelephone());
        simple.setEmail(contact.getEmail());
        simple.setTitle(contact.getTitle());
        simple.setCall(contact.getCall());
        simple.setInterest(contact.getInterest());
        simple.setContent(contact.getContent());
        simple.setFormDataId(contact.getFormDataId());
        simple.setManager(employee(contact.getManager()));
        simple.setCreator(employee(contact.getCreator()));
        if (contact.getCreateTime() != null) {
            simple.setCreateTime(new Date(contact.getCreateTime()));
        }
        if (contact.getUpdateTime() != null) {
            simple.setLastUpdateTime(new Date(contact.getUpdateTime()));
        }
        return simple;
    }

    private static SimpleEmployee employee(DicCommonEntity person) {
        if (person == null) {
            return null;
        }
        SimpleEmployee employee = new SimpleEmployee(person.getId());
        employee.setUsername(person.getName());
        return employee;
    }

    private static UnsupportedOperationException notServed() {
        return new UnsupportedOperationException("not served by the CRM server's stand-in");
    }

    @Override
    public void updateContactImg(Long contactId, String contactHeadImg, String tenantKey) {
        throw notServed();
    }

    @Override
    public Page<SimpleContact> getContactsByKeywordsAndFilter(String tenantKey, Long userId, String[] searchKey, String filter,
            Page<SimpleContact> page) {
        throw notServed();
    }

    @Override
    public List<BaseContact> getContactIdsByMobiles(String tenantKey, List<String> mobiles) {
        throw notServed();
    }

    @Override
    public List<BaseContact> getContactIdsByEmails(String tenantKey, List<String> emails) {
        throw notServed();
    }

    @Override
    public List<SimpleContact> pageQueryKeyword(String tenantKey, Long userId, Map<String, Object> params, Page<?> page) {
        throw notServed();
    }

    @Override
    public Page<SimpleContact> pageQueryKeywordInApp(String tenantKey, Long userId, Map<String, Object> params,
            Page<SimpleContact> page) {
        throw notServed();
    }

    @Override
    public Page<SimpleContact> pageQueryByTag(String tenantKey, Filter filter, Long userId, Long tagId, List<Long> entityIds,
            Page<SimpleContact> page) {
        throw notServed();
    }

    @Override
    public List<SimpleContact> pageQueryByMainline(String tenantKey, List<Long> moduleIdArray, Filter filter, Order order) {
        throw notServed();
    }

    @Override
    public List<Long> findNewCommentByIdList(String tenantKey, Long userId, List<Long> relatedIds) {
        throw notServed();
    }

    @Override
    public void createContact4QYWX(String tenantKey, String userId, String corpId) {
        throw notServed();
    }

    @Override
    public void delContact4QYWX(String tenantKey, String userId, String corpId) {
        throw notServed();
    }

    @Override
    public Integer getExtContactSyncSetting(String userId) {
        throw notServed();
    }

    @Override
    public void switchSyncExtContact(String corpId, Integer onOff) {
        throw notServed();
    }

    @Override
    public List<SimpleContact> findSimpleContactByIds(List<Long> contactIds, String tenantKey) {
        throw notServed();
    }
}
