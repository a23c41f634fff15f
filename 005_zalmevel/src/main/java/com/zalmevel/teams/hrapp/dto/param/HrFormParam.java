/*
 * Empty serializable parameter class; with no fields, any two instances compare equal.
 */
package com.zalmevel.teams.hrapp.dto.param;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class HrFormParam implements Serializable {

}
