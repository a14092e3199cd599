/*
 * Registers a MigrationEndpoint bean only when the actuator's AbstractEndpoint class is on the
 * classpath and the ConditionalOnSpringBoot1 condition passes; a MigrationEndpoint bean defined
 * elsewhere takes precedence.
 */
package com.alibaba.edas.endpoint;

import com.alibaba.edas.condition.ConditionalOnSpringBoot1;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;

@ConditionalOnClass(name = "org.springframework.boot.actuate.endpoint.AbstractEndpoint")
@ConditionalOnSpringBoot1
public class MigrationEndpointAutoConfiguration {
    @ConditionalOnMissingBean
    @Bean
    public MigrationEndpoint migrationEndpoint(){
        return new MigrationEndpoint();
    }
}
