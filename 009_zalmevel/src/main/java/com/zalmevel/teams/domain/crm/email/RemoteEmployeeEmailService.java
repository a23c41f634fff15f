/*
 * Declares remote create, read, update and delete operations on an employee's mail account
 * settings, plus a lookup of all accounts set up for receiving. Creation takes a creator and a
 * record text besides the account itself.
 */
package com.zalmevel.teams.domain.crm.email;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

public interface RemoteEmployeeEmailService {

    public SimpleEmployeeEmail getEmployeeEmail(Long receiverId,
            String accounts);

    public List<SimpleEmployeeEmail> getAllReceiveEmpEmail();

    public SimpleEmployeeEmail getEmployeeEmailById(Long empEmailId,
            String actExplain);

    public SimpleEmployeeEmail remoteCreateEmployeeEmail(String createRecord,
            SimpleEmployee creator, SimpleEmployeeEmail employeeEmail);

    public SimpleEmployeeEmail remoteUpdateEmployeeEmail(
            SimpleEmployeeEmail employeeEmail);

    public void remoteDeleteEmployeeEmail(Long employeeEmailId);

}
