/*
 * Serializable query request with an all flag and a list of employee ids, using chained Lombok
 * setters.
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
public class HrRemoteTransQueryParam implements Serializable {

    /**
     * Primitive, so it defaults to false.
     */
    private boolean all;

    private List<Long> empIdList;
}
