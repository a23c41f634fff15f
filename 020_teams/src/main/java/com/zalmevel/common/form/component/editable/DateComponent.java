package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.EditableComponent;

import lombok.Getter;
import lombok.Setter;

/**
 * The DateComponent component and its date format (a SimpleDateFormat pattern).
 */
@Getter
@Setter
public class DateComponent extends EditableComponent {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults to a four-digit year, month and day joined by hyphens.
     */
    private String format = "yyyy-MM-dd";
}
