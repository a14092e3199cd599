/*
 * Ribbon server that also carries the source description and the instance metadata from discovery.
 * Its MetaInfo reports the description as the server group and null for app name, service id and
 * instance id. MigrationServerList creates these servers, and ServerListMap reads the group and
 * metadata back for display.
 */
package com.alibaba.edas.ribbon;

import com.netflix.loadbalancer.Server;

import java.util.Map;

public class MigrationServer extends Server {

    private final MetaInfo metaInfo;

    private final Map<String, String> metadata;

    public MigrationServer(String host, int port, final String description, Map<String, String> metadata) {
        super(host, port);
        this.metaInfo = new Server.MetaInfo() {
            @Override
            public String getAppName() {
                return null;
            }

            @Override
            public String getServerGroup() {
                return description;
            }

            @Override
            public String getServiceIdForDiscovery() {
                return null;
            }

            @Override
            public String getInstanceId() {
                return null;
            }
        };
        // The metadata map is kept by reference, exactly as the caller passed it.
        this.metadata = metadata;
    }

    @Override
    public MetaInfo getMetaInfo() {
        return metaInfo;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }
}
