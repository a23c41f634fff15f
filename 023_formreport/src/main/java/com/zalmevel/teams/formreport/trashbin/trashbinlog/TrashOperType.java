/*
 * Three recycle-bin operation kinds, each carrying a fixed Chinese label returned by
 * getDesciption.
 */
package com.zalmevel.teams.formreport.trashbin.trashbinlog;

public enum TrashOperType {
    create("回收站新增"),
    delete("回收站删除"),
    recover("回收站还原");

    private String desciption;

    public String getDesciption() {
        return desciption;
    }

    TrashOperType(String desciption) {
        this.desciption = desciption;
    }


}
