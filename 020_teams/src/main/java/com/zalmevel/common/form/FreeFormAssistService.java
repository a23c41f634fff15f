package com.zalmevel.common.form;

/**
 * Hands out the form service of a module.
 */
public interface FreeFormAssistService {

    /**
     * The form service to call for the given module's forms and form data.
     */
    FreeFormService buildFreeFormService(String module);
}
