package com.zalmevel.teams.datarule.core.datafactory.targets;

import java.io.Serializable;

import lombok.Data;

/**
 * A built value that is a chosen record: its id and text.
 */
@Data
public class OptionData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so a value without a chosen record can hold null.
     */
    private Long id;

    private String content;
}
