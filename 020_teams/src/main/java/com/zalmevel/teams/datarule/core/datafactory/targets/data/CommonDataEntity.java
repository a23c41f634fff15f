/*
 * A concrete BaseDataEntity that adds nothing but its own serialization id.
 */
package com.zalmevel.teams.datarule.core.datafactory.targets.data;

public class CommonDataEntity extends BaseDataEntity {
    private static final long serialVersionUID = 3211894037791375412L;
}
