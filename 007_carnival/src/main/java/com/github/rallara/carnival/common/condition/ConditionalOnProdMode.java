/*
 * Lets a configuration class or bean method be registered only in production: @Conditional
 * delegates the check to the nested OnProdMode condition, which accepts either the "prod" or the
 * "production" profile.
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
 * 判定生产模式被激活
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
@Conditional({ConditionalOnProdMode.OnProdMode.class})
public @interface ConditionalOnProdMode {

    final class OnProdMode implements Condition {

        @Override
        public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
            final Environment environment = context.getEnvironment();
            // Each name is tested as its own single-profile expression; for example, active
            // profiles "production,eu" give prodActive false and productionActive true, so the
            // condition still matches.
            final boolean prodActive = environment.acceptsProfiles(Profiles.of("prod"));
            final boolean productionActive = environment.acceptsProfiles(Profiles.of("production"));
            // If neither profile is accepted, the annotated class or method is skipped.
            return (prodActive || productionActive);
        }
    }

}
