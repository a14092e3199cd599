/*
 * Builds the per-client Ribbon beans: a MigrationServerList fed by the discovery client and the
 * migration properties, a random selection rule, and a zone-aware load balancer that combines
 * them. Each server list is also recorded in ServerListMap under the client name, which is how
 * ServerListMap.describe later reaches every client's servers.
 */
package com.alibaba.edas.ribbon;

import com.netflix.client.config.IClientConfig;
import com.netflix.loadbalancer.ILoadBalancer;
import com.netflix.loadbalancer.IPing;
import com.netflix.loadbalancer.IRule;
import com.netflix.loadbalancer.RandomRule;
import com.netflix.loadbalancer.ServerList;
import com.netflix.loadbalancer.ServerListFilter;
import com.netflix.loadbalancer.ServerListUpdater;
import com.netflix.loadbalancer.ZoneAwareLoadBalancer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MigrationRibbonConfiguration {
    @Autowired
    private DiscoveryClient discoveryClient;

    @Autowired
    private MigrationProperties migrationProperties;

    @Bean
    public ServerList<?> ribbonServerList(IClientConfig config) {
        MigrationServerList serverList = new MigrationServerList(migrationProperties, config, discoveryClient);
        // The map is static and shared by all client contexts, and a second list built for the
        // same client name replaces the first.
        ServerListMap.SERVER_LIST_MAP.put(config.getClientName(), serverList);
        return serverList;
    }

    @Bean
    public IRule randomRule(IClientConfig clientConfig) {
        RandomRule randomRule = new RandomRule();
        randomRule.initWithNiwsConfig(clientConfig);
        return randomRule;
    }

    /**
     * The Qualifier selects the bean named randomRule, so the balancer picks servers at random
     * even if other IRule beans exist in the context.
     */
    @Bean
    public ILoadBalancer ribbonLoadBalancer(IClientConfig config, ServerList serverList, ServerListFilter serverListFilter,
                                            @Qualifier("randomRule")IRule rule, IPing ping, ServerListUpdater serverListUpdater) {
        return new ZoneAwareLoadBalancer<>(config, rule, ping, serverList, serverListFilter, serverListUpdater);
    }
}
