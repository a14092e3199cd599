/*
 * Static registry of every MigrationServerList built by MigrationRibbonConfiguration, keyed by
 * Ribbon client name, with a view builder for endpoints. describe queries each list live, so every
 * call triggers fresh discovery lookups. It returns one ordered map per server holding host, port,
 * description and metadata.
 */
package com.alibaba.edas.ribbon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServerListMap {
    /**
     * A plain HashMap that gets an entry each time a client's ribbonServerList bean is built.
     */
    public static final Map<String, MigrationServerList> SERVER_LIST_MAP = new HashMap<>();

    /**
     * Each client's servers as the endpoints show them: host, port, source description, metadata.
     */
    public static Map<String, List<Map<String, Object>>> describe() {
        Map<String, List<Map<String, Object>>> clients = new HashMap<>();
        for (Map.Entry<String, MigrationServerList> entry : SERVER_LIST_MAP.entrySet()) {
            List<Map<String, Object>> servers = new ArrayList<>();
            for (MigrationServer server : entry.getValue().getServers()) {
                // LinkedHashMap keeps the keys in insertion order, so the view always lists host,
                // port, description, then metadata.
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("host", server.getHost());
                view.put("port", server.getPort());
                view.put("description", server.getMetaInfo().getServerGroup());
                view.put("metadata", server.getMetadata());
                servers.add(view);
            }
            clients.put(entry.getKey(), servers);
        }
        return clients;
    }
}
