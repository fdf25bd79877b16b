/*
 * When the application is a web application and carnival.mvc.webroot.enabled is "true", this
 * registers a WebrootSettingInterceptor for all request paths, passing it the attribute name bound
 * from carnival.mvc.webroot properties.
 */
package com.github.rallara.carnival.mvc.autoconfig;

import com.github.rallara.carnival.mvc.support.WebrootSettingInterceptor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Lazy;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Lazy(false)
@ConditionalOnWebApplication
@ConditionalOnProperty(prefix = "carnival.mvc.webroot", name = "enabled", havingValue = "true", matchIfMissing = false)
@EnableConfigurationProperties(MvcWebrootAutoConfig.Props.class)
public class MvcWebrootAutoConfig implements WebMvcConfigurer {

    @Autowired
    private Props props;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // The interceptor receives the attribute name as read from Props when interceptors are
        // registered.
        registry.addInterceptor(new WebrootSettingInterceptor(props.getRequestAttributeName()))
                .addPathPatterns("/", "/**");
    }

    @ConfigurationProperties("carnival.mvc.webroot")
    static class Props {

        /**
         * This class does not read this flag; activation is decided by the ConditionalOnProperty
         * check on the same key.
         */
        private boolean enabled = false;
        /**
         * Used when carnival.mvc.webroot.request-attribute-name is not set.
         */
        private String requestAttributeName = "WEBROOT";

        public boolean isEnabled() {
            return enabled;
        }

        public String getRequestAttributeName() {
            return requestAttributeName;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setRequestAttributeName(String requestAttributeName) {
            this.requestAttributeName = requestAttributeName;
        }

    }

}
