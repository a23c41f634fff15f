/*
 * Declares ten void initialisation calls in two parallel sets, test and upgrade, each with the
 * suffixes none, Frozen, Unfrozen, Report and Deduct. Every call takes an employee id, mobile,
 * tenant key, template id and timezone id. Because nothing is returned, the caller learns of a
 * failure only through an exception or by checking the side effects.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.teams.domain.user.SimpleEmployee;

public interface RemoteAttend4UpgradeService {

	public void testInitESB(Long employeeId, String mobile, String tenantKey, Long templateId, String timezoneId);

	public void testInitESBFrozen(Long employeeId, String mobile, String tenantKey, Long templateId, String timezoneId);

    public void testInitESBUnfrozen(Long employeeId, String mobile, String tenantKey, Long templateId, String timezoneId);

    public void testInitESBReport(Long employeeId, String mobile, String tenantKey, Long templateId, String timezoneId);

    public void testInitESBDeduct(Long employeeId, String mobile, String tenantKey, Long templateId, String timezoneId);

    /**
     * Takes the arguments of testInitESB, preceded by the acting user; each upgrade method takes
     * the test method's arguments the same way.
     */
    public void upgradeInitESB(SimpleEmployee currentUser, Long employeeId, String mobile, String tenantKey, Long templateId, String timezoneId);

    public void upgradeInitESBFrozen(SimpleEmployee currentUser, Long employeeId, String mobile, String tenantKey, Long templateId, String timezoneId);

    public void upgradeInitESBUnfrozen(SimpleEmployee currentUser, Long employeeId, String mobile, String tenantKey, Long templateId, String timezoneId);

    public void upgradeInitESBReport(SimpleEmployee currentUser, Long employeeId, String mobile, String tenantKey, Long templateId, String timezoneId);

    public void upgradeInitESBDeduct(SimpleEmployee currentUser, Long employeeId, String mobile, String tenantKey, Long templateId, String timezoneId);

}
