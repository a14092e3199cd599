package com.alibaba.edas.ribbon;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * migration.subscribes: the discovery sources (matched against their descriptions) whose instances
 * Ribbon clients get; empty keeps every source.
 */
@ConfigurationProperties(prefix = "migration")
public class MigrationProperties {

    private List<String> subscribes;

    public List<String> getSubscribes() {
        return subscribes;
    }

    public void setSubscribes(List<String> subscribes) {
        this.subscribes = subscribes;
    }
}
