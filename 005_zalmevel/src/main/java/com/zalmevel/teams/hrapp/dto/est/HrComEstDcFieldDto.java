/*
 * Describes one dimension field and its chosen values, held as numeric ids or strings, plus their
 * display forms.
 */
package com.zalmevel.teams.hrapp.dto.est;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class HrComEstDcFieldDto implements Serializable {
    private Long dimeId;
    private String fieldCode;
    private String fieldName;
    private List<Long> idValueList;
    private List<String> strValueList;
    /**
     * 存储字段展示值
     */
    private List<String> formatValStrList;
}
