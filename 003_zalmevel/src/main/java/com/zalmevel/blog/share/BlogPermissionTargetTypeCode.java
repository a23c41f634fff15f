/*
 * Maps each kind of permission target (user, department, subcompany, group, everyone, external
 * contact, followers) to a numeric code, a type string and a Chinese label. Both static lookups
 * scan values() and give null when nothing matches.
 */
package com.zalmevel.blog.share;

import java.util.Objects;

public enum BlogPermissionTargetTypeCode {
    /**
     * 用户
     */
    user(1,"user", "用户"),
    /**
     * 部门
     */
    department(2,"department", "部门"),
    /**
     * 分部
     */
    subcompany(5,"subcompany", "分部"),
    /**
     * 群组
     */
    group(14,"group", "群组"),

    /**
     * 所有人
     */
    all(11,"all", "所有人"),
    /**
     * 外部联系人
     */
    external(110,"external", "外部联系人"),
    /**
     * 关注我的
     */
    watchMe(1102,"watchMe", "关注我的"),
    ;

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    private int code;
    private String type;
    private String description;

    BlogPermissionTargetTypeCode(int code,String type, String description) {
        this.code = code;
        this.type = type;
        this.description = description;
    }

    /**
     * Linear scan that returns the first constant with that code; for example, 14 gives group. A
     * code no constant uses, such as 3, gives null, so callers must check the result.
     */
    public static BlogPermissionTargetTypeCode getByCode(int code) {
        for (BlogPermissionTargetTypeCode s : BlogPermissionTargetTypeCode.values()) {
            if (s.getCode() == code) {
                return s;
            }
        }
        return null;
    }
    /**
     * Compares with Objects.equals, so a null argument returns null instead of throwing. Matching
     * is case-sensitive: "User" gives null while "user" gives user.
     */
    public static BlogPermissionTargetTypeCode getByType(String type) {
        for (BlogPermissionTargetTypeCode s : BlogPermissionTargetTypeCode.values()) {
            if (Objects.equals(s.getType(),type)) {
                return s;
            }
        }
        return null;
    }
}
