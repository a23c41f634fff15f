package com.zalmevel.teams.service.crm.fieldpermission;

import org.springframework.stereotype.Service;

/**
 * 指定字段权限分配 具体实现
 *
 */
@Service
public abstract class  AbstractExFieldPermissionServiceImpl implements ExFieldPermissionService{

}
