/*
 * Lists seven password complexity levels, each pairing a constant with its display description.
 * Ordinals follow declaration order, starting at UNLIMIT.
 */
package com.zalmevel.teams.domain.safety.enums;

/**
 * 密码复杂度
 */
public enum PwdComplexityEnums {
    UNLIMIT("不限制"),
    LETTER_NUMBER("字母、数字组合"),
    LETTER_NUMBER_SPECIAL_CHAR("字母、数字、特殊字符组合"),
    UPPER_LOWER_LETTER_NUMBER("字母大写、字母小写、数字组合"),
    LETTER_NUMBER_SPECIAL_CHAR_LEAST_TWO("字母、数字、特殊字符至少两种组合"),
    U_L_LETTER_NUMBER_SCHAR_ANY_THREE("字母大写、字母小写、数字、特殊字符任意三种组合"),
    /**
     * This description is the only place where the extra employee-number and name rule appears;
     * nothing in this enum checks a password.
     */
    COMPLEXITY_EMPLOYEE_INFO("字母大写、字母小写、数字、特殊字符至少三种组合,不能包含用户的工号以及用户姓名中超过两个连续字符的部分")
    ;

    private String description;


    PwdComplexityEnums(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name();
    }
}
