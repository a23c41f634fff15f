package com.zalmevel.common.form.data.option;

import com.zalmevel.common.form.component.base.Option;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * A value chooses the option of the same name (forms number their options each their own way),
 * else the option of its id; values that choose none are dropped.
 */
@Service
public class FormDataOptionServiceImpl implements FormDataOptionService {

    @Override
    public List<FormDataOption> bulidFormDataOptions(List<FormDataOption> values, List<Option> options, String parent) {
        List<FormDataOption> chosen = new ArrayList<>();
        if (values == null || options == null) {
            return chosen;
        }
        for (FormDataOption value : values) {
            Option match = null;
            for (Option option : options) {
                // A name match stops the scan, so it beats an id match met earlier.
                if (option.getName() != null && option.getName().equals(value.getContent())) {
                    match = option;
                    break;
                }
                // An id match is only kept while the scan looks on for a name match.
                if (match == null && option.getSelectionId() != null && option.getSelectionId().equals(value.getOptionId())) {
                    match = option;
                }
            }
            if (match != null) {
                // Id and name come from the option. For example, a value (id 2, Red) against
                // options 1 Red and 2 Blue gives 1 Red.
                FormDataOption option = new FormDataOption();
                option.setOptionId(match.getSelectionId());
                option.setContent(match.getName());
                chosen.add(option);
            }
        }
        return chosen;
    }
}
