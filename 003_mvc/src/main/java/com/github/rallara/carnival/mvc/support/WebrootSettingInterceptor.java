/*
 * Stores each request's context path as a request attribute under the name given at construction.
 * It never blocks a request, so the handler always runs after it.
 */
package com.github.rallara.carnival.mvc.support;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.HandlerInterceptor;

/**
 * Sets the webroot (the context path) as a request attribute before each handler.
 */
public class WebrootSettingInterceptor implements HandlerInterceptor {

    private final String requestAttributeName;

    public WebrootSettingInterceptor(final String requestAttributeName) {
        this.requestAttributeName = requestAttributeName;
    }

    @Override
    public boolean preHandle(final HttpServletRequest request, final HttpServletResponse response, final Object handler) {
        request.setAttribute(requestAttributeName, request.getContextPath());
        // Returning true keeps the handler chain going; returning false would stop the request
        // before the controller.
        return true;
    }

}
