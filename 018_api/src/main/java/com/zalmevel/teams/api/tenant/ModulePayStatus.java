/*
 * Pay states of one tenant module, each with a Chinese display name, plus two helpers that list
 * the states counted as paying.
 */
package com.zalmevel.teams.api.tenant;

import com.google.common.collect.Lists;

import java.util.List;

public enum ModulePayStatus {
    probation("试用"),
    prepaid("试用延期"),
    inexistent("无该模块"),
    disabled("未启用"),
    free("免费"),
    outFreeUserInweek("免费超用户两周内"),
    outFreeUserOutweek("免费超用户两周"),
    normal("正常"),
    outPayUserInweek("付费超用户两周内"),
    outPayUserOutweek("付费超用户两周");

    private String displayName;

    private ModulePayStatus(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }
    
    /**
     * Builds a new mutable list of five states: probation, prepaid, normal and both paid over-user
     * states; free, disabled and inexistent are left out.
     */
    public static List<ModulePayStatus> payModules(){
    	List<ModulePayStatus> modulePayStatus = Lists.newArrayList();
    	modulePayStatus.add(probation);
    	modulePayStatus.add(prepaid);
    	modulePayStatus.add(normal);
    	modulePayStatus.add(outPayUserInweek);
    	modulePayStatus.add(outPayUserOutweek);
    	return modulePayStatus;
    }
    
    
    /**
     * Returns the same five states as payModules, as constant names in the same order, so the two
     * lists must be edited together.
     */
    public static List<String> payModuleNames() {
        List<String> modulePayStatus = Lists.newArrayList();
        modulePayStatus.add(probation.name());
        modulePayStatus.add(prepaid.name());
        modulePayStatus.add(normal.name());
        modulePayStatus.add(outPayUserInweek.name());
        modulePayStatus.add(outPayUserOutweek.name());
        return modulePayStatus;
    }
}
