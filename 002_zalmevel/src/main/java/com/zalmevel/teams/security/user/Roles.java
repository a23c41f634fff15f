/*
 * Shared constants for the user and admin role names, plus a display name and description for the
 * built-in admin role.
 */
package com.zalmevel.teams.security.user;

public class Roles
{
    
    public static final String ROLE_USER = "ROLE_USER";
    
    public static final String ROLE_ADMIN = "ROLE_ADMIN";
    
    public static final String ADMIN_NAME = "系统管理员";
    
    public static final String ADMIN_DESC = "默认内置角色，具有微博管理工作台配置管理权限";
}
