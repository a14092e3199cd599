/*
 * Abstract base for configuration change listeners; getExecutor returns null unless a subclass
 * overrides it.
 */
package com.alibaba.edas.configcenter.config;

import java.util.concurrent.Executor;

public abstract class ConfigChangeListener implements ConfigChangeListenerAdapter {
    public Executor getExecutor() {
        return null;
    }
}
