/*
 * Stand-in for the formula engine (020's ExcelformulaExcuteService and ExpressDataService) and the formula
 * server (RemoteExcelformulaService), other programs. It keeps the formulas it is given and evaluates a
 * formula as an arithmetic or logical expression with the JavaScript engine, after putting the value of each
 * "{fieldId}" of the form data in its place. Selecting target form data by a formula is not served here.
 */
package com.zalmevel.stubs.datarule;

import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.rest.RemoteExcelformulaService;
import com.zalmevel.excel.formula.data.ExpressDataService;
import com.zalmevel.excel.formula.entity.ExcuteResult;
import com.zalmevel.excel.formula.excute.ExcelformulaExcuteService;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.springframework.stereotype.Component;

@Component
public class FormulaStandIn implements ExcelformulaExcuteService, RemoteExcelformulaService, ExpressDataService {

    private final Map<Long, ExpressFormula> formulas = new ConcurrentHashMap<>();

    public void putFormula(ExpressFormula formula) {
        formulas.put(formula.getId(), formula);
    }

    @Override
    public ExpressFormula queryById(Long id, String tenantKey) {
        return formulas.get(id);
    }

    @Override
    public ExcuteResult excuteFormula(ExpressFormula formula, SimpleEmployee employee, FormData formData, ModuleSource module) {
        ExcuteResult result = new ExcuteResult();
        if (formula == null || formula.getFormula() == null) {
            return result;
        }
        String expression = formula.getFormula();
        if (formData != null && formData.getDataDetails() != null) {
            for (FormDataDetail detail : formData.getDataDetails()) {
                if (detail.getFormField() != null && detail.getContent() != null) {
                    expression = expression.replace("{" + detail.getFormField().getId() + "}", detail.getContent());
                }
            }
        }
        ScriptEngine engine = new ScriptEngineManager().getEngineByName("JavaScript");
        try {
            Object value = engine.eval(expression);
            if (value instanceof Boolean) {
                result.setBoolData((Boolean) value);
            } else if (value instanceof Number) {
                result.setNumberData(((Number) value).doubleValue());
            } else if (value != null) {
                result.setStringData(value.toString());
            }
            result.setExcuteResult(true);
        } catch (ScriptException e) {
            result.setStringData(e.getMessage());
        }
        return result;
    }

    @Override
    public List<FormData> excuteByUpdateDataId(Long formulaId, Long targetFormId, ModuleSource targetModule, SimpleEmployee employee,
            FormData sourceFormData, ModuleSource sourceModule) {
        throw new UnsupportedOperationException("not served by the formula stand-in");
    }
}
