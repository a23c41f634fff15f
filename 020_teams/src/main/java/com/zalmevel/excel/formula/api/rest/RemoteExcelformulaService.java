package com.zalmevel.excel.formula.api.rest;

import com.zalmevel.excel.formula.api.entity.ExpressFormula;

/**
 * The formula server: stored formulas.
 */
public interface RemoteExcelformulaService {

    /**
     * The stored formula of the id, looked up within the tenant.
     */
    ExpressFormula queryById(Long id, String tenantKey);
}
