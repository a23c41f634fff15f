/*
 * Kinds of document source, each with a Chinese label returned by getName.
 */
package com.zalmevel.teams.client.doc.domain;

public enum DocFrom {
    doc("文档"),
    task("任务"),
    flow("审批"),
    group("群组"),
    other("其他");
    
    private String name;

    DocFrom(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
    
}
