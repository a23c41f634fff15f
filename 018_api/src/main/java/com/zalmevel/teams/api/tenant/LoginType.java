/*
 * Login channels as bare constants; each name joins a client prefix (app, h5, pc) with a method.
 */
package com.zalmevel.teams.api.tenant;

public enum LoginType {
    app_wechat,
    app_weibo,
    app_qq,
    app_account,
    h5_account,
    pc_enterprise_wechat,
    pc_wechat,
    pc_weibo,
    pc_qq,
    pc_qrcode,
    pc_account,
    app_apple
}
