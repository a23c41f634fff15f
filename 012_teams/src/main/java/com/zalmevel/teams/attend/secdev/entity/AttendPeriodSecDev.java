/*
 * Adds a shift reference of type AttendShiftIdSecDev to the common attend record fields inherited
 * from AttendBaseEntity, through one getter and setter pair.
 */
package com.zalmevel.teams.attend.secdev.entity;

import com.zalmevel.teams.attend.entity.AttendBaseEntity;

public class AttendPeriodSecDev extends AttendBaseEntity {

    private static final long serialVersionUID = -3769353129652733074L;

    private AttendShiftIdSecDev attendShift ;

    public AttendShiftIdSecDev getAttendShift (){
        return this.attendShift;
    }

    public void setAttendShift (AttendShiftIdSecDev attendShift ){
        this.attendShift = attendShift;
    }
}
