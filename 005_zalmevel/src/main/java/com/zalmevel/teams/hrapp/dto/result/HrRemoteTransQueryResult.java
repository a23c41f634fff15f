/*
 * Serializable result returning a list of user info ids, with chained Lombok setters and
 * field-based equals.
 */
package com.zalmevel.teams.hrapp.dto.result;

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
public class HrRemoteTransQueryResult implements Serializable {

    /**
     * Null until set.
     */
    private List<Long> userInfoIdList;
}
