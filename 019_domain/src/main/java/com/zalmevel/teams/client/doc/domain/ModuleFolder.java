/*
 * Subclass of Folder that declares nothing but its own serialization id, so it holds Folder's
 * state under a separate type.
 */
package com.zalmevel.teams.client.doc.domain;

/**
 * 模块文件夹
 */
public class ModuleFolder extends Folder {

    private static final long serialVersionUID = -5667187456302921820L;
}
