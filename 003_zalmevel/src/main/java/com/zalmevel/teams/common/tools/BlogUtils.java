package com.zalmevel.teams.common.tools;

import com.zalmevel.teams.domain.EntityType;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 日报微博 工具类
 *
 */
@Component
public class BlogUtils {

    //应用ID（eteams-blog）
    private static String appid;

    @Value("${app.id:}")
    private void setAppid(String appid) {
        BlogUtils.appid = appid;
    }


    /**
     * 根据appId判断是否需要重定向页面
     */
    public static boolean ifForwardBlog(EntityType app, HttpServletRequest request) {
        // Spring injects @Value only into beans it manages. The value is kept in a static field,
        // so an instance made with new reads it too.
        BlogUtils blogUtils = new BlogUtils();
        // equalsIgnoreCase returns false for a null argument, so with appid unset every blog or
        // share app counts as needing a redirect.
        if ((EntityType.blog.equals(app) || EntityType.share.equals(app)) && !"eteams-blog".equalsIgnoreCase(blogUtils.appid)) {
            return true;
        }
        return false;
    }

}
