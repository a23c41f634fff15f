package com.zalmevel.teams.api.bean;

/**
 * A page of the passport's account queries: the program's page (number, size, rows, total).
 */
public class Page<T> extends com.zalmevel.teams.core.orm.mybatis.Page<T> {

    /**
     * Kept at 1; changing it breaks earlier serialized forms of this class.
     */
    private static final long serialVersionUID = 1L;
}
