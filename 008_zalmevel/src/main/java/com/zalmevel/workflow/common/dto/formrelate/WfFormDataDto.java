package com.zalmevel.workflow.common.dto.formrelate;

import java.io.Serializable;

/**
 * The data of a workflow form.
 */
public class WfFormDataDto implements Serializable {

    /**
     * Kept fixed so serialized form data still reads after changes.
     */
    private static final long serialVersionUID = 1L;
}
