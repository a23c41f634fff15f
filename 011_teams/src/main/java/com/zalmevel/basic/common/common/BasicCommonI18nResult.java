package com.zalmevel.basic.common.common;

import com.zalmevel.teams.api.bean.BasicI18nResult;

/**
 * The basic service's result with an i18n label: the passport's BasicI18nResult.
 */
public class BasicCommonI18nResult<T> extends BasicI18nResult<T> {

    /**
     * Kept at 1; changing it breaks earlier serialized forms of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Passes data to the parent; this class adds nothing else.
     */
    public BasicCommonI18nResult(T data) {
        super(data);
    }
}
