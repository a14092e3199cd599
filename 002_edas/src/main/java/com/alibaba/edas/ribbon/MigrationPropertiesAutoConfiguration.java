/*
 * Supplies a default MigrationProperties bean unless one already exists. It also makes
 * MigrationRibbonConfiguration the default configuration for every Ribbon client context, so each
 * named client gets the migration server list and load balancer.
 */
package com.alibaba.edas.ribbon;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.cloud.netflix.ribbon.RibbonClients;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@RibbonClients(defaultConfiguration = MigrationRibbonConfiguration.class)
public class MigrationPropertiesAutoConfiguration {
    @Bean
    @ConditionalOnMissingBean
    public MigrationProperties migrationProperties(){
        return new MigrationProperties();
    }
}
