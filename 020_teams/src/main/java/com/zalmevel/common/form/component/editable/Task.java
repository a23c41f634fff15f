/*
 * A related-record form component named Task with no fields of its own.
 */
package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.RelateComponent;

/**
 * The Task component.
 */
public class Task extends RelateComponent {

    private static final long serialVersionUID = 1L;
}
