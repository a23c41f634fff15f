/*
 * Wraps a single BaseBusinessFieldParam request, in the same way as the data-param wrapper; the
 * field defaults to null.
 */
package com.zalmevel.teams.hrapp.dto.fetchdata.param;

import com.zalmevel.common.form.biz.param.BaseBusinessFieldParam;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
public class HrRuBusinessFieldParam implements Serializable {

    /**
     * 请求数据
     */
    private BaseBusinessFieldParam fieldParam;

}
