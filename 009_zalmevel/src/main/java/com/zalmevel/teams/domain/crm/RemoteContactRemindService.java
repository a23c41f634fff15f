/*
 * Declares the remote operations on contact reminders: updating one by endpoint id, deleting one
 * by id, and looking reminders up by agenda period, by id list or by key words into lists of
 * SimpleContactRemind.
 */
package com.zalmevel.teams.domain.crm;

import com.zalmevel.teams.core.orm.mybatis.Page;

import java.util.Date;
import java.util.List;

public interface RemoteContactRemindService {
    Long remoteUpdateRemind(Long endpointId, Date newDate, String content, String domain);

    void remoteDeleteRemind(Long remindID);

    List<SimpleContactRemind> findRemindByAgenda(Long entityId, Date beginDate, Date endDate,
                                                 String tenantKey, List<Long> resultSearch, Boolean isCrossMonth);

    List<SimpleContactRemind> findRemindByAgendaTwo(Long employeeId, Date startDate, Date destDate,
                                                    String tenantKey, List<Long> resultSearch);

    List<SimpleContactRemind> findRemindByIds(List<Long> list, String property);

    /**
     * The two String parameters keep the names property and property1, and the compiler cannot
     * catch them being swapped, so callers must follow the declared order.
     */
    List<SimpleContactRemind> findRemindByKeyWords(String property, Long entityId, Date dateTimeStart, Date dateTimeEnd,
                                                   String property1, Page<?> page);
}
