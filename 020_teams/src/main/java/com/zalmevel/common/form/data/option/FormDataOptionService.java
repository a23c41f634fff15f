package com.zalmevel.common.form.data.option;

import com.zalmevel.common.form.component.base.Option;

import java.util.List;

/**
 * Builds the options of a choice field from chosen values.
 */
public interface FormDataOptionService {

    /**
     * The options of the component that the given values choose (by name or by option id); parent
     * is the value chosen in the parent of a cascading select (null for other components).
     */
    List<FormDataOption> bulidFormDataOptions(List<FormDataOption> values, List<Option> options, String parent);
}
