/*
 * A demo host with a second discovery source that serves fixed instances. At startup it prints ten
 * load-balanced picks of "echo", which show the instances from both sources being chosen.
 */
package com.alibaba.edas.example;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.DefaultServiceInstance;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.context.annotation.Bean;

/**
 * Spring Boot 2 host of the migration starter: service "echo" is listed by the simple discovery
 * client (application.properties) and by a second source, the legacy registry below.
 */
@SpringBootApplication
public class MigrationExampleApplication {

    /**
     * This is a second DiscoveryClient bean. The test expects picks from its ports 9101 and 9102
     * as well as from the simple client's 9001 and 9002.
     */
    @Bean
    public DiscoveryClient legacyDiscoveryClient() {
        return new DiscoveryClient() {
            @Override
            public String description() {
                // This text appears as the description of each legacy entry in the migration
                // endpoint.
                return "Legacy Discovery Client";
            }

            @Override
            public List<ServiceInstance> getInstances(String serviceId) {
                // Only "echo" has instances; any other id gets an empty list. The arguments are
                // the instance id, service id, host, port, secure flag and metadata.
                return "echo".equals(serviceId) ? Arrays.<ServiceInstance>asList(
                    new DefaultServiceInstance("legacy-1", "echo", "127.0.0.1", 9101, false, Collections.singletonMap("zone", "legacy")),
                    new DefaultServiceInstance("legacy-2", "echo", "127.0.0.1", 9102, false, Collections.singletonMap("zone", "legacy")))
                    : Collections.<ServiceInstance>emptyList();
            }

            @Override
            public List<String> getServices() {
                // Listing only "echo" matches what getInstances can answer.
                return Collections.singletonList("echo");
            }
        };
    }

    @Bean
    public CommandLineRunner pickEcho(final LoadBalancerClient loadBalancer) {
        return new CommandLineRunner() {
            @Override
            public void run(String... args) {
                for (int i = 0; i < 10; i++) {
                    ServiceInstance instance = loadBalancer.choose("echo");
                    // Each line shows which host and port the balancer chose.
                    System.out.println("picked echo at " + instance.getHost() + ":" + instance.getPort());
                }
            }
        };
    }

    public static void main(String[] args) {
        SpringApplication.run(MigrationExampleApplication.class, args);
    }
}
