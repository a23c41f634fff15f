/*
 * Holds one enum entry, its display text and its number. DataUtil parses a field's enum JSON into
 * a list of these and casts the number to Long before comparing.
 */
package com.zalmevel.teams.datarule.core.datafactory;

/**
 * 表单枚举值类型
 */
public class EmumType {

    String emumValue;

    Object emumNumber;

    public String getEmumValue() {
        return emumValue;
    }

    public void setEmumValue(String emumValue) {
        this.emumValue = emumValue;
    }

    public Object getEmumNumber() {
        return emumNumber;
    }

    public void setEmumNumber(Object emumNumber) {
        this.emumNumber = emumNumber;
    }

}
