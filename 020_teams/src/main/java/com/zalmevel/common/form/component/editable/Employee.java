package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.RelateComponent;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The Employee component: whether it can be edited, and whether one employee (single) or several
 * are chosen.
 */
@Getter
@Setter
@NoArgsConstructor
public class Employee extends RelateComponent {

    private static final long serialVersionUID = 1L;

    private boolean editable;

    private boolean single;

    /**
     * Sets both flags at once. The no-argument constructor leaves both flags false.
     */
    public Employee(boolean editable, boolean single) {
        this.editable = editable;
        this.single = single;
    }
}
