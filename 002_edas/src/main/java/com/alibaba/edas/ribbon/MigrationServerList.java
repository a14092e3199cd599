/*
 * Collects load-balancing candidates for one Ribbon client by asking each discovery client inside
 * a composite for instances of the client's name. Sources whose description fails the subscription
 * filter in MigrationProperties are skipped, and each remaining instance becomes a MigrationServer
 * tagged with that description. Ribbon's initial and update calls both rebuild the list from
 * scratch, so nothing is cached between calls.
 */
package com.alibaba.edas.ribbon;

import com.netflix.client.config.IClientConfig;
import com.netflix.loadbalancer.ServerList;

import java.util.LinkedList;
import java.util.List;

import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.cloud.client.discovery.composite.CompositeDiscoveryClient;
import org.springframework.cloud.context.config.annotation.RefreshScope;

@RefreshScope
public class MigrationServerList implements ServerList<MigrationServer> {

    private MigrationProperties migrationProperties;

    private DiscoveryClient discoveryClient;

    private IClientConfig config;

    public MigrationServerList(MigrationProperties migrationProperties, IClientConfig config, DiscoveryClient discoveryClient){
        this.migrationProperties = migrationProperties;
        this.config = config;
        this.discoveryClient = discoveryClient;
    }

    @Override
    public List<MigrationServer> getInitialListOfServers() {
       return getServers();
    }

    @Override
    public List<MigrationServer> getUpdatedListOfServers() {
        return getServers();
    }

    public List<MigrationServer> getServers() {
        List<MigrationServer> servers = new LinkedList<>();
        // The injected DiscoveryClient must be a CompositeDiscoveryClient; any other type makes
        // this cast throw ClassCastException.
        for (DiscoveryClient discoveryClient : ((CompositeDiscoveryClient)this.discoveryClient).getDiscoveryClients()) {
            // Instances are fetched before the exclusion check, so an excluded source is still
            // queried and its result discarded.
            List<ServiceInstance> instances = discoveryClient.getInstances(config.getClientName());
            String description = discoveryClient.description();
            if (shouldExclude(description)) {
                continue;
            }
            for (ServiceInstance instance : instances) {
                MigrationServer server = new MigrationServer(instance.getHost(), instance.getPort(), description, instance.getMetadata());
                servers.add(server);
            }
        }
        return servers;
    }

    // With subscriptions configured, only discovery clients whose description matches one of them are kept.
    private boolean shouldExclude(String description) {

        // Null or empty subscriptions mean no filtering, and every source is kept.
        if(null == this.migrationProperties.getSubscribes() || this.migrationProperties.getSubscribes().isEmpty()){
            return false;
        }

        for (String subscribe : this.migrationProperties.getSubscribes()){
            // Matching is a case-insensitive substring test: for example, subscribe "zk" keeps the
            // description "My ZK Client" because "MY ZK CLIENT" contains "ZK".
            if(description.toUpperCase().contains(subscribe.toUpperCase())){
                return false;
            }
        }
        
        return true;
    }
}
