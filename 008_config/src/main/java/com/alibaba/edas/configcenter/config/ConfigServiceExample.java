/*
 * The example needs DIAMOND_STORE_DIR to be set and the directory for the effective group to exist
 * already. Otherwise Paths.get gets null or the write finds no folder. Every step prints, so the
 * console shows which changes reach the listener.
 */
package com.alibaba.edas.configcenter.config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Reads a config, listens to it while the example publishes a change into the local store named by
 * DIAMOND_STORE_DIR, then stops listening and publishes once more.
 */
public class ConfigServiceExample {
    public static void main(String[] args) throws Exception {
        String dataId = "example.properties";
        String group = "DEFAULT_GROUP";
        System.out.println("config: " + ConfigService.getConfig(dataId, group, 3000));
        // A dataId with nothing stored prints null rather than failing.
        System.out.println("missing dataId: " + ConfigService.getConfig("missing.properties", group, 3000));

        // A daemon thread here means the executor does not keep the JVM alive after main returns.
        Executor executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "listener-executor");
            t.setDaemon(true);
            return t;
        });
        ConfigChangeListener listener = new ConfigChangeListener() {
            @Override
            public Executor getExecutor() {
                return executor;
            }

            @Override
            public void receiveConfigInfo(String configInfo) {
                System.out.println("received on " + Thread.currentThread().getName() + ": " + configInfo);
            }
        };
        ConfigService.addListener(dataId, group, listener);
        // The group goes through tryReplaceGroupName, so the file lands in the effective group's
        // folder. With OVERRIDE_CONFIG_GROUP_PREFIX=dev_, for example, it goes under
        // dev_DEFAULT_GROUP.
        Path stored = Paths.get(System.getenv("DIAMOND_STORE_DIR"), ConfigService.tryReplaceGroupName(group), dataId);
        Files.write(stored, "greeting=changed".getBytes(StandardCharsets.UTF_8));
        // The pause gives the change time to be noticed and delivered before the listener is
        // removed.
        Thread.sleep(3000);
        ConfigService.removeListener(dataId, group, listener);
        System.out.println("listener removed");
        // This change comes after removal, so no "received" line is expected for it.
        Files.write(stored, "greeting=changed again".getBytes(StandardCharsets.UTF_8));
        Thread.sleep(3000);
        // A direct read still sees the latest file content, "greeting=changed again".
        System.out.println("config: " + ConfigService.getConfig(dataId, group, 3000));
    }
}
