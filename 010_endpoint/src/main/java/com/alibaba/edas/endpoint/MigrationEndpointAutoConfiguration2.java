/*
 * Registers a MigrationEndpoint2 actuator endpoint bean in web applications where the actuator
 * Endpoint annotation is on the classpath and the ConditionalOnSpringBoot2 condition matches.
 */
package com.alibaba.edas.endpoint;

import com.alibaba.edas.condition.ConditionalOnSpringBoot2;

import org.springframework.boot.actuate.autoconfigure.endpoint.condition.ConditionalOnAvailableEndpoint;
import org.springframework.boot.actuate.endpoint.annotation.Endpoint;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.context.annotation.Bean;

/**
 * All three class-level conditions must match; if any fails, the bean method below is never
 * evaluated.
 */
@ConditionalOnWebApplication
@ConditionalOnClass(Endpoint.class)
@ConditionalOnSpringBoot2
public class MigrationEndpointAutoConfiguration2 {

    /**
     * Backs off when a MigrationEndpoint2 bean already exists or this endpoint is disabled or not exposed.
     */
    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnAvailableEndpoint
    public MigrationEndpoint2 migrationEndpoint2() {
        // Spring registers the returned instance as a singleton in the default scope.
        return new MigrationEndpoint2();
    }

}
