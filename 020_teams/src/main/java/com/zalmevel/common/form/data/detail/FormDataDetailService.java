package com.zalmevel.common.form.data.detail;

import java.util.List;

/**
 * Lookups in lists of form data details.
 */
public interface FormDataDetailService {

    /** The details of the field; with a data index, only the sub-form row of that index. */
    List<FormDataDetail> getFormDataDetailByFieldId(List<FormDataDetail> details, Long fieldId, Long dataIndex);
}
