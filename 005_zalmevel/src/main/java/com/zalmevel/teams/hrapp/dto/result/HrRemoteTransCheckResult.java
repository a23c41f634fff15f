/*
 * Serializable result collecting error message strings, with chained Lombok setters.
 */
package com.zalmevel.teams.hrapp.dto.result;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@Accessors(chain = true)
public class HrRemoteTransCheckResult implements Serializable {

    /**
     * Starts empty rather than null, so callers can append entries directly unless a setter
     * replaces the list.
     */
    private List<String> errContentList = new ArrayList<>();
}
