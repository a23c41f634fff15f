/*
 * Names the document types WPS handles, with NONE for anything else; getType turns a type string
 * into one of these constants.
 */
package com.zalmevel.teams.client.doc.domain;

import java.util.Arrays;

/**
 * @description: WPS文档类型的枚举类
 */
public enum WpsType {
    /**
     * Word
     */
    WORD,
    /**
     * Excel
     */
    EXCEL,
    /**
     * Ppt
     */
    PPT,
    /**
     * PDF
     */
    PDF,
    /**
     * OFD
     */
    OFD,
    /**
     * 非Wps支持的文档格式
     */
    NONE;

    /**
     * Compares the text with each constant's name, ignoring case. For example, "pdf" gives PDF and
     * "docx" gives NONE. null also gives NONE, since equalsIgnoreCase(null) returns false.
     */
    public static WpsType getType(String type){
       final WpsType[] values = WpsType.values();
       return Arrays.stream(values).filter(value -> value.name().equalsIgnoreCase(type)).findFirst().orElse(NONE);
    }
}
