package com.zalmevel.common.form.component.base;

/**
 * A component whose values are records of a module (employees, tasks, projects, data sources ...).
 */
public class RelateComponent extends EditableComponent {

    /**
     * Fixed so that serialized components stay compatible while the fields keep their types.
     */
    private static final long serialVersionUID = 1L;
}
