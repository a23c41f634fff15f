/*
 * Implements RemoteAttend4UpgradeService with ten void methods whose bodies are empty, so calling
 * any of them changes no state and throws nothing.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.teams.domain.user.SimpleEmployee;

public class DefaultRemoteAttend4UpgradeService implements RemoteAttend4UpgradeService {

    @Override
    public void testInitESB(Long workflowid, String nodeName, String objType, Long nodeid, String nodeType) {
    }

    @Override
    public void testInitESBFrozen(Long workflowid, String nodeName, String objType, Long nodeid, String nodeType) {
    }

    @Override
    public void testInitESBUnfrozen(Long workflowid, String nodeName, String objType, Long nodeid, String nodeType) {
    }

    @Override
    public void testInitESBReport(Long workflowid, String nodeName, String objType, Long nodeid, String nodeType) {
    }

    @Override
    public void testInitESBDeduct(Long workflowid, String nodeName, String objType, Long nodeid, String nodeType) {
    }

    @Override
    public void upgradeInitESB(SimpleEmployee simpleEmployee, Long workflowid, String nodeName, String objType, Long nodeid, String nodeType) {
    }

    @Override
    public void upgradeInitESBFrozen(SimpleEmployee simpleEmployee, Long workflowid, String nodeName, String objType, Long nodeid, String nodeType) {
    }

    @Override
    public void upgradeInitESBUnfrozen(SimpleEmployee simpleEmployee, Long workflowid, String nodeName, String objType, Long nodeid, String nodeType) {
    }

    @Override
    public void upgradeInitESBReport(SimpleEmployee simpleEmployee, Long workflowid, String nodeName, String objType, Long nodeid, String nodeType) {
    }

    @Override
    public void upgradeInitESBDeduct(SimpleEmployee simpleEmployee, Long workflowid, String nodeName, String objType, Long nodeid, String nodeType) {
    }
}
