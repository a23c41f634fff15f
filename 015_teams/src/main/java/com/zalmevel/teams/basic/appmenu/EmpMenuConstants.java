package com.zalmevel.teams.basic.appmenu;

/**
 * 员工菜单常量类
 */

public class EmpMenuConstants {

    // 当前为PC端访问
    public static final String PC = "pc";
    // 当前为PCWEAPP端访问
    public static final String PC_WEAPP = "pc-weapp";
}
