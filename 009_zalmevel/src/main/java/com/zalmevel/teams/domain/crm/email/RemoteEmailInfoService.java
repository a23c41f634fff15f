/*
 * Declares remote operations on email records: batch add and batch update of email info on behalf
 * of an employee, a lookup of CRM entities that match given email addresses, and a hook run once
 * processing of an email succeeds. Each batch method takes a list of email info objects and
 * returns a list of the same type.
 */
package com.zalmevel.teams.domain.crm.email;

import com.zalmevel.teams.domain.crm.common.entity.CrmEntity;
import com.zalmevel.teams.domain.crm.mail.SimpleEmailInfo;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public interface RemoteEmailInfoService {

    List<SimpleEmailInfo> addAllEmailInfo(List<SimpleEmailInfo> emailInfos,
            SimpleEmployee emp);

    List<SimpleEmailInfo> updateAllEmailInfo(
            List<SimpleEmailInfo> simpleEmailInfoList, SimpleEmployee simpleEmployee);
    @Deprecated
    List<Long> findAllCustomerAndContactIds(Long employeeId, String searchKey);

    Map<String, List<CrmEntity>> getSameEntitiesByEmail(String searchString,
            List<String> emails, Long employeeId);

    void processAfterSuccess(String formTemplate, SimpleEmployee receiver,
            String todoId, Long formDataId, SimpleEmailInfo emailInfo);
}
