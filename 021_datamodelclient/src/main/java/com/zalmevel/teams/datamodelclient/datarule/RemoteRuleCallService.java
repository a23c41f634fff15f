/*
 * Contract for running a formula request on behalf of an employee and returning the results as a
 * list of ExcelResult.
 */
package com.zalmevel.teams.datamodelclient.datarule;

import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.teams.datamodelclient.entity.Employee;

import java.util.List;

/**
 * 公式接口调用
 */
public interface RemoteRuleCallService {
    List<ExcelResult> callFormula(CallFormulaDto formulaDto, Employee employee);
}
