package com.zalmevel.teams.common.tools;

import com.zalmevel.teams.domain.EntityType;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;

/**
 * 日报微博 工具类
 *
 */
public class BlogUtils {

    //应用ID（eteams-blog）
    @Value("${app.id:}")
    private String appid;


    /**
     * 根据appId判断是否需要重定向页面
     */
    public static boolean ifForwardBlog(EntityType app, HttpServletRequest request) {
        // Spring injects @Value only into beans it manages. On an instance made with new, appid
        // stays at its default null.
        BlogUtils blogUtils = new BlogUtils();
        // equalsIgnoreCase returns false for a null argument, so with appid unset every blog or
        // share app counts as needing a redirect.
        if ((EntityType.blog.equals(app) || EntityType.share.equals(app)) && !"eteams-blog".equalsIgnoreCase(blogUtils.appid)) {
            return true;
        }
        return false;
    }

}
