package com.zalmevel.common.form.data.option;

import com.zalmevel.common.form.component.base.Option;

import java.util.List;

/**
 * Builds the options of a choice field from chosen values.
 */
public interface FormDataOptionService {

    /**
     * The options of the component that the given values choose (by option id or by name), under
     * the parent value for a cascading select.
     */
    List<FormDataOption> bulidFormDataOptions(List<FormDataOption> values, List<Option> options, String parent);
}
