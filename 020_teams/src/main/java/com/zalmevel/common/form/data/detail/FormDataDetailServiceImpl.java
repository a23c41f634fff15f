/*
 * Filters form data details down to those of one field, optionally to a single sub-form row.
 */
package com.zalmevel.common.form.data.detail;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Service;

@Service
public class FormDataDetailServiceImpl implements FormDataDetailService {

    @Override
    public List<FormDataDetail> getFormDataDetailByFieldId(List<FormDataDetail> details, Long fieldId, Long dataIndex) {
        List<FormDataDetail> found = new ArrayList<>();
        // Missing input yields an empty list, never null.
        if (details == null || fieldId == null) {
            return found;
        }
        for (FormDataDetail detail : details) {
            // Null details and details without a form field are skipped. A null index keeps every
            // row, while index 2 keeps only details whose index equals 2, so one with a null index
            // is dropped.
            if (detail != null && detail.getFormField() != null && fieldId.equals(detail.getFormField().getId())
                    && (dataIndex == null || Objects.equals(dataIndex, detail.getDataIndex()))) {
                found.add(detail);
            }
        }
        return found;
    }
}
