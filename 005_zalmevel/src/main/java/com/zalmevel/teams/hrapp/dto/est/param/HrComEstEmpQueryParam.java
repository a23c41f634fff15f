/*
 * Query parameters: employee ids, plus SQL strings whose list starts empty rather than null.
 */
package com.zalmevel.teams.hrapp.dto.est.param;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.ArrayList;
import java.util.List;

@Data
@Accessors(chain = true)
public class HrComEstEmpQueryParam {
    private List<Long> empIdList;
    private List<String> sqlList = new ArrayList<>();
}
