/*
 * Serializable parameter holding a single required flag; as a boxed Boolean it may be null as well
 * as true or false.
 */
package com.zalmevel.teams.hrapp.dto.param;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@Accessors(chain = true)
public class HrRuImportFieldParam implements Serializable {

    private Boolean required;

}
