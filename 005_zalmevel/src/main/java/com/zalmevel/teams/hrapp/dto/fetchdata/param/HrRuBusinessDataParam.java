/*
 * Wraps a single BusinessDataParam request in a Lombok bean with chained setters; the field starts
 * null.
 */
package com.zalmevel.teams.hrapp.dto.fetchdata.param;

import com.zalmevel.common.form.biz.BusinessDataParam;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
public class HrRuBusinessDataParam implements Serializable {

    /**
     * 请求数据
     */
    private BusinessDataParam dataParam;

}
