/*
 * Empty, deprecated marker interface implemented by the annotated config beans.
 */
package com.zalmevel.teams.datarule.sourceconfig;

@Deprecated
public interface CommonConfig {
}
