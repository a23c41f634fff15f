package com.zalmevel.teams.datarule.core.log;

import com.zalmevel.common.form.metadata.ModuleSource;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Links a source record to the execute log of one record a create rule made from it.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class One2ManyLog implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long sourceId;

    private String sourceName;

    private ModuleSource sourceModule;

    private Long logId;
}
