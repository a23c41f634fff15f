/*
 * Registers an interceptor on every path that records which controller class handles the request
 * in EntranceContext and removes it after completion. A name is recorded only for beans whose
 * class name starts with one of two package prefixes.
 */
package com.zalmevel.framework.context.mvc;

import com.zalmevel.common.util.context.EntranceContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.context.annotation.Configuration;
import org.springframework.lang.Nullable;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 记录请求入口Controller类名
 */
@Configuration
@ConditionalOnClass(WebMvcConfigurer.class)
public class WebMvcConfiguration implements WebMvcConfigurer {

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        InterceptorRegistration registration = registry.addInterceptor(new EntranceControllerInterceptor());
        registration.addPathPatterns("/**");
    }

    private static class EntranceControllerInterceptor implements HandlerInterceptor {
        @Override
        public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
            // Handlers that are not controller methods, such as resource handlers, record nothing.
            if (handler instanceof HandlerMethod) {
                HandlerMethod handlerMethod = (HandlerMethod) handler;
                String clsName = handlerMethod.getBean().getClass().getName();
                // The runtime class of the bean is used, so a subclass or proxy name under these
                // prefixes also matches.
                if (clsName.startsWith("com.zalmevel") || clsName.startsWith("cn.eteams.wechat")) {
                    EntranceContext.set(clsName);
                }
            }
            // Always lets the request proceed. This interceptor only records the name.
            return true;
        }

        @Override
        public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, @Nullable Exception ex) {
            // Spring MVC calls this after preHandle returns true, including when the handler
            // throws. It removes the value even when nothing was recorded.
            EntranceContext.remove();
        }
    }
}
