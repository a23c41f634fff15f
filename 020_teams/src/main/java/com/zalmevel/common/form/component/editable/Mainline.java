/*
 * A related-record form component named Mainline that adds no fields of its own.
 */
package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.RelateComponent;

/**
 * The Mainline component.
 */
public class Mainline extends RelateComponent {

    private static final long serialVersionUID = 1L;
}
