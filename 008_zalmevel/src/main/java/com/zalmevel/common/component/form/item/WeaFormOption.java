package com.zalmevel.common.component.form.item;

import java.io.Serializable;

/**
 * An option of a form field (value and label) that the meeting service lists, e.g. the meeting statuses.
 */
public class WeaFormOption implements Serializable {

    /**
     * Kept fixed so serialized options still read after fields change.
     */
    private static final long serialVersionUID = 1L;
}
