/*
 * Describes one dataset column: its name, its display name and one of seven FieldType kinds, with
 * getters, setters and a constructor that sets all three.
 */
package com.zalmevel.teams.datamodelclient.utils;

import com.zalmevel.common.i18n.label.SystemEnv;

/**
 * 字段对象
 */
public class Field {

    private String name;

    private String showName;

    private FieldType type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public FieldType getType() {
        return type;
    }

    public void setType(FieldType type) {
        this.type = type;
    }

    public Field() {
    }

    public Field(String name, String showName, FieldType type) {
        this.name = name;
        this.showName = showName;
        this.type = type;
    }

    /**
     * 字段类型
     */
    public enum FieldType {
        Number(SystemEnv.getHtmlLabelName(196005L,"数值"), 196005L),
        Date(SystemEnv.getHtmlLabelName(53814L,"日期"), 53814L),
        String(SystemEnv.getHtmlLabelName(53812L,"文本"), 53812L),
        Select(SystemEnv.getHtmlLabelName(198270L,"选项"), 198270L),
        RefObj(SystemEnv.getHtmlLabelName(198271L,"关联事项"), 198271L),
        Employee(SystemEnv.getHtmlLabelName(127979L,"用户"), 127979L),
        Department(SystemEnv.getHtmlLabelName(127783L,"部门"), 127783L);
        private String value;
        private String desc;
        private Long labelId;

        /**
         * value is the constant's own name, such as Number. desc comes from
         * SystemEnv.getHtmlLabelName with the label id. Enum constants are built once, so desc is
         * fixed when the enum class first loads.
         */
        FieldType(String desc, Long labelId) {
            this.desc = desc;
            value = this.name();
            this.labelId = labelId;
        }
    }
}
