package com.github.rallara.carnival.spring;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Keeps the running ApplicationContext, so static code can look up beans from it.
 */
public class SpringUtils implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(final ApplicationContext applicationContext) {
        SpringUtils.applicationContext = applicationContext;
    }

    /**
     * 按类型获取Bean
     *
     * @param type 类型
     * @return Bean
     */
    public static <T> T getBean(final Class<T> type) {
        return applicationContext.getBean(type);
    }

}
