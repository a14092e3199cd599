/*
 * Starts the example application and samples the load balancer's choice for "echo" many times. It
 * checks that both discovery sources are chosen by default, that only the legacy source remains
 * when migration.subscribes names it, and what the Boot 2 endpoint lists.
 */
package com.alibaba.edas.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.edas.endpoint.MigrationEndpoint2;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.context.ConfigurableApplicationContext;

public class MigrationStarterTest {

    @Test
    public void ribbonPicksFromBothSourcesAndTheBoot2EndpointListsThem() {
        try (ConfigurableApplicationContext context =
                 SpringApplication.run(MigrationExampleApplication.class, "--server.port=0")) {
            Set<Integer> ports = picks(context);
            assertTrue(ports.contains(9001) || ports.contains(9002), ports.toString());
            assertTrue(ports.contains(9101) || ports.contains(9102), ports.toString());

            List<Map<String, Object>> servers = context.getBean(MigrationEndpoint2.class).servers().get("echo");
            // The count is 4 because each source contributes two instances.
            assertEquals(4, servers.size());
            // The legacy source's entries are expected first, and its instance on 9101 first among
            // them.
            Map<String, Object> legacy = servers.get(0);
            assertEquals("Legacy Discovery Client", legacy.get("description"));
            assertEquals(9101, legacy.get("port"));
            assertEquals("legacy", ((Map) legacy.get("metadata")).get("zone"));
            // The test expects no bean named migrationEndpoint next to the Boot 2 endpoint.
            assertFalse(context.containsBean("migrationEndpoint"));
        }
    }

    @Test
    public void subscribesKeepsOnlyTheNamedSource() {
        try (ConfigurableApplicationContext context = SpringApplication.run(MigrationExampleApplication.class,
            "--server.port=0", "--migration.subscribes=legacy")) {
            Set<Integer> ports = picks(context);
            // With the legacy ports removed, any port left would have come from the other source,
            // which must not happen here.
            ports.removeAll(java.util.Arrays.asList(9101, 9102));
            assertTrue(ports.isEmpty(), ports.toString());
        }
    }

    private static Set<Integer> picks(ConfigurableApplicationContext context) {
        Set<Integer> ports = new HashSet<>();
        // Forty picks make it likely that every source in use is chosen at least once.
        for (int i = 0; i < 40; i++) {
            ports.add(context.getBean(LoadBalancerClient.class).choose("echo").getPort());
        }
        return ports;
    }
}
