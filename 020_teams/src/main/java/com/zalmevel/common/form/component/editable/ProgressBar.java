/*
 * A form component named ProgressBar that adds nothing to an editable component.
 */
package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.EditableComponent;

/**
 * The ProgressBar component.
 */
public class ProgressBar extends EditableComponent {

    private static final long serialVersionUID = 1L;
}
