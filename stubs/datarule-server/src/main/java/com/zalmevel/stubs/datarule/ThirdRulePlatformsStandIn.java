/*
 * Stand-in for the platforms that run third-party rules (ESB, open API, attendance: the providers of 020's
 * RunThirdRuleInterface, other programs; one bean serves the three groups). It keeps the applications it is
 * given and every call it receives; a call naming an application it does not have fails.
 */
package com.zalmevel.stubs.datarule;

import com.zalmevel.teams.datarule.core.entity.ThirlRuleData;
import com.zalmevel.teams.datarule.core.param.DataRuleResult;
import com.zalmevel.teams.datarule.core.remote.RunThirdRuleInterface;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.stereotype.Component;

@Component
public class ThirdRulePlatformsStandIn implements RunThirdRuleInterface {

    private final Set<String> applications = ConcurrentHashMap.newKeySet();

    private final List<ThirlRuleData> calls = new CopyOnWriteArrayList<>();

    public void putApplication(String appId) {
        applications.add(appId);
    }

    public List<ThirlRuleData> getCalls() {
        return calls;
    }

    /** Answers the source record it ran for. */
    @Override
    public DataRuleResult runThirdRule(ThirlRuleData data) {
        calls.add(data);
        if (data.getAppId() != null && !applications.contains(data.getAppId())) {
            return DataRuleResult.TOFAIL("no application " + data.getAppId());
        }
        return new DataRuleResult("", true, data.getSourceModule() + "/" + data.getSourceId());
    }
}
