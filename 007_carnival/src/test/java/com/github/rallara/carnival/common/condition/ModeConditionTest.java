/*
 * Uses ApplicationContextRunner to check that ConditionalOnDevMode and ConditionalOnProdMode
 * register a bean only when the matching profile is active.
 */
package com.github.rallara.carnival.common.condition;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

class ModeConditionTest {

    /**
     * Each withPropertyValues call returns a new runner, so properties from one run do not carry
     * into the next.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner().withUserConfiguration(Beans.class);

    @Test
    void devModeBeanOnlyUnderDev() {
        runner.withPropertyValues("spring.profiles.active=dev").run(context -> assertThat(context).hasBean("devBean"));
        // With no active profile the dev bean is absent, so dev mode is not assumed by default.
        runner.run(context -> assertThat(context).doesNotHaveBean("devBean"));
    }

    @Test
    void prodModeBeanOnlyUnderProdOrProduction() {
        runner.withPropertyValues("spring.profiles.active=prod").run(context -> assertThat(context).hasBean("prodBean"));
        // Both prod and production count as prod mode.
        runner.withPropertyValues("spring.profiles.active=production").run(context -> assertThat(context).hasBean("prodBean"));
        // An active dev profile excludes the prod bean, so the two conditions are checked against
        // each other.
        runner.withPropertyValues("spring.profiles.active=dev").run(context -> assertThat(context).doesNotHaveBean("prodBean"));
    }

    @Configuration
    static class Beans {

        @Bean
        @ConditionalOnDevMode
        String devBean() {
            return "dev";
        }

        @Bean
        @ConditionalOnProdMode
        String prodBean() {
            return "prod";
        }

    }

}
