package com.zalmevel.common.form.data;

import com.zalmevel.teams.domain.user.SimpleEmployee;

/**
 * Form data as stored.
 */
public interface FormDataService {

    /** The form data with its form and all its details, or null. */
    FormData getFullFormData(Long formDataId, SimpleEmployee employee);
}
