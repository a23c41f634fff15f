/*
 * Serializable request carrying a list of user info ids, with Lombok-generated chained accessors,
 * equals and toString.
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
public class HrRemoteTransCheckParam implements Serializable {

    /**
     * Null until set, since no default list is assigned.
     */
    private List<Long> userInfoIdList;
}
