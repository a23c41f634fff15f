package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.RelateComponent;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The DataSource component: the source (a module or a named list) its records come from, and
 * whether one record (single) or several are chosen.
 */
@Getter
@Setter
@NoArgsConstructor
public class DataSource extends RelateComponent {

    private static final long serialVersionUID = 1L;

    private String source;

    private boolean single;

    /**
     * Sets both settings at once. The no-argument constructor leaves source null and single false.
     */
    public DataSource(String source, boolean single) {
        this.source = source;
        this.single = single;
    }
}
