package com.zalmevel.common.form.component.base;

import java.io.Serializable;

/**
 * A control placed on a form layout; the controls that hold a value are EditableComponents.
 */
public interface Component extends Serializable {
}
