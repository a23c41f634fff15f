package com.zalmevel.common.hrm.dto.jobset;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A job set and the job type it belongs to.
 */
@Data
@Accessors(chain = true)
public class HrmJobsetDto implements Serializable {
    /**
     * With chain = true the setters return the object, so they can be strung together.
     */
    private Long id;
    private String name;
    private Long jobtypeId;
}
