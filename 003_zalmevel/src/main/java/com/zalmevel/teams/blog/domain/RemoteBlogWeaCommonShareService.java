package com.zalmevel.teams.blog.domain;

/**
 * 通用分享的远程服务
 *
 */
public interface RemoteBlogWeaCommonShareService {
}
