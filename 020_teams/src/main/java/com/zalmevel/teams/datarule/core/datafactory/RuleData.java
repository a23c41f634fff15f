package com.zalmevel.teams.datarule.core.datafactory;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The rule a module call is made for: its id, name and target module.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RuleData implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long ruleId;

    private String ruleName;

    /**
     * The target module is held as plain text.
     */
    private String targetModule;
}
