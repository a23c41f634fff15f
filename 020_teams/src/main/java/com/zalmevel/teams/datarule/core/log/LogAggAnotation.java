/*
 * Empty marker annotation; without @Retention it is not visible at runtime.
 */
package com.zalmevel.teams.datarule.core.log;

public @interface LogAggAnotation {

}
