/*
 * Serializable parameter holding a data scope type and a list of chosen field names, with chained
 * Lombok setters that return the object itself.
 */
package com.zalmevel.teams.hrapp.dto.param;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@Accessors(chain = true)
public class HrInitMixFormParam implements Serializable {

    /**数据范围*/
    private String scopeType;
    /**指定字段*/
    private List<String> scopeFieldList;

}
