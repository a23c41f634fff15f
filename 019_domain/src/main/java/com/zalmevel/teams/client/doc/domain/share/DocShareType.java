/*
 * Lists the roles through which a document share arises, each with a Chinese label; NONE has an
 * empty label and is what the lenient name lookup returns when nothing matches.
 */
package com.zalmevel.teams.client.doc.domain.share;

import java.util.Arrays;

public enum DocShareType {

    primary("负责人"),
    participants("参与人"),
    creater("创建人"),
    sharer("共享"),
    operator("审批操作者"),
    carbonCopy("抄送"),
    watchMe("关注我的"),
    custom("自定义"),
    NONE("");


    private String description;

    DocShareType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return this.name();
    }

    /**
     * Compares constant names ignoring case, so "PRIMARY" yields primary; a null or unknown name
     * yields NONE instead of an exception, since equalsIgnoreCase returns false for null.
     */
    public static DocShareType getDocShareType(String name){
        DocShareType[] values = DocShareType.values();
        return Arrays.stream(values).filter(value->value.name().equalsIgnoreCase(name)).findFirst().orElse(DocShareType.NONE);
    }
}
