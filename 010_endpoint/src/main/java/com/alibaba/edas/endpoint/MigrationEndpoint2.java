/*
 * Answers each read of the endpoint with ServerListMap.describe(). The test shows this as a map
 * from service name to a list of server maps with keys such as description, port and metadata.
 */
package com.alibaba.edas.endpoint;

import com.alibaba.edas.ribbon.ServerListMap;

import java.util.List;
import java.util.Map;

import org.springframework.boot.actuate.endpoint.annotation.Endpoint;
import org.springframework.boot.actuate.endpoint.annotation.ReadOperation;

/**
 * Spring Boot 2 actuator endpoint "migration": each Ribbon client's servers.
 */
@Endpoint(id = "migration")
public class MigrationEndpoint2 {

    @ReadOperation
    public Map<String, List<Map<String, Object>>> servers() {
        // The map is built on each call, so it reflects the current server lists.
        return ServerListMap.describe();
    }
}
