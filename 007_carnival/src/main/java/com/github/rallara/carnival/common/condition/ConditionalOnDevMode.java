/*
 * Lets a configuration class or bean method be registered only when the Spring environment accepts
 * the "dev" profile: the @Conditional meta-annotation delegates that check to the nested OnDevMode
 * condition, which Spring runs while processing bean definitions.
 */
package com.github.rallara.carnival.common.condition;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.context.annotation.Conditional;
import org.springframework.core.env.Environment;
import org.springframework.core.env.Profiles;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * 判定开发模式被激活
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
@Conditional({ConditionalOnDevMode.OnDevMode.class})
public @interface ConditionalOnDevMode {

    final class OnDevMode implements Condition {
        @Override
        public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
            final Environment environment = context.getEnvironment();
            // Profile names match exactly, so "development" would not pass; if no profile is
            // active, Spring tests the default profiles instead.
            return environment.acceptsProfiles(Profiles.of("dev"));
        }
    }

}
