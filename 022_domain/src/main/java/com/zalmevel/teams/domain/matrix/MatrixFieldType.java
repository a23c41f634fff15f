/*
 * Names the two kinds of matrix field value, user selection and department selection, each with a
 * fixed label.
 */
package com.zalmevel.teams.domain.matrix;

public enum MatrixFieldType {
    user("人员选择"),department("部门选择");
    
    private String description;

    private MatrixFieldType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
