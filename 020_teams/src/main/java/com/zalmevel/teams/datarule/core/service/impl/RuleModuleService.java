/*
 * Contract for turning a module name into the FreeFormService that reads and writes that module's
 * form data.
 */
package com.zalmevel.teams.datarule.core.service.impl;

import com.zalmevel.common.form.FreeFormService;

public interface RuleModuleService {
    /**
     * 构造服务
     * @param module
     * @return
     */
    public FreeFormService buildService(String module);

}
