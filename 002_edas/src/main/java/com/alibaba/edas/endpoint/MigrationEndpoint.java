/*
 * Exposes, under the Boot 1 actuator id "migration", the server list that ServerListMap.describe()
 * builds for each Ribbon client.
 */
package com.alibaba.edas.endpoint;

import com.alibaba.edas.ribbon.ServerListMap;

import java.util.List;
import java.util.Map;

import org.springframework.boot.actuate.endpoint.AbstractEndpoint;

/**
 * Spring Boot 1 actuator endpoint "migration": each Ribbon client's servers.
 */
public class MigrationEndpoint extends AbstractEndpoint<Map<String, List<Map<String, Object>>>> {

    public MigrationEndpoint() {
        // false marks the endpoint as not sensitive.
        super("migration", false);
    }

    @Override
    public Map<String, List<Map<String, Object>>> invoke() {
        return ServerListMap.describe();
    }
}
