/*
 * Picks the FreeFormService that handles a module's form data: one fixed module name, compared
 * case-insensitively, gets the report service injected over RPC, and every other name gets a
 * service built by FreeFormAssistService.
 */
package com.zalmevel.teams.datarule.core.service.impl;

import com.zalmevel.common.form.FreeFormAssistService;
import com.zalmevel.common.form.FreeFormService;
import com.zalmevel.framework.rpc.annotation.RpcReference;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ModuleServiceImpl implements RuleModuleService {
    @Autowired
    FreeFormAssistService freeFormAssistService;

    @RpcReference(group = "formdatareport")
    protected FreeFormService remoteReportFreeFormService;

    @Override
    public FreeFormService buildService(String module) {
        // A null module throws NullPointerException here, before either branch is chosen.
        if(module.equalsIgnoreCase("biaoge")){
            return remoteReportFreeFormService;
        }else{
           FreeFormService freeFormService= freeFormAssistService.buildFreeFormService(module);
           return freeFormService;
        }
    }
}
