package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.EditableComponent;
import com.zalmevel.common.form.component.base.Option;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The Select component, its choices and, for a cascading select, the field id of its parent.
 */
@Getter
@Setter
public class Select extends EditableComponent {

    private static final long serialVersionUID = 1L;

    private List<Option> options;

    /**
     * Held as text, like the field-id keys that buildComponentMap returns.
     */
    private String parent;
}
