package com.zalmevel.excel.formula.data;

/**
 * The data that formulas read, by module.
 */
public interface ExpressDataService {
}
