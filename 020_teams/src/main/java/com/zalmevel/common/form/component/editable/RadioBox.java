/*
 * An editable single-choice form component with its list of choices.
 */
package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.EditableComponent;
import com.zalmevel.common.form.component.base.Option;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The RadioBox component and its choices.
 */
@Getter
@Setter
public class RadioBox extends EditableComponent {

    private static final long serialVersionUID = 1L;

    /**
     * Each choice carries the selection id and the display name that chosen values are matched
     * against.
     */
    private List<Option> options;
}
