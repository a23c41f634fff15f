package com.zalmevel.excel.formula.excute;

import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.entity.ExcuteResult;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

/**
 * Evaluates formulas over form data.
 */
public interface ExcelformulaExcuteService {

    /** Evaluates the formula with the values of the form data (of the module). */
    ExcuteResult excuteFormula(ExpressFormula formula, SimpleEmployee employee, FormData formData, ModuleSource module);

    /** The form data of the target form (of the target module) that the stored formula selects for the source form data. */
    List<FormData> excuteByUpdateDataId(Long formulaId, Long targetFormId, ModuleSource targetModule, SimpleEmployee employee,
            FormData sourceFormData, ModuleSource sourceModule);
}
