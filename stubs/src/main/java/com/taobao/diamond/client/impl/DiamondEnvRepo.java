// Stand-in for the config-center client's environment: the config server can't be had, so configs
// are files <dir>/<group>/<dataId> under the directory named by the setting diamond.store.dir
// (system property, else environment variable DIAMOND_STORE_DIR, else ~/diamond-store), polled
// every second for changes.
package com.taobao.diamond.client.impl;

import com.taobao.diamond.manager.ManagerListener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DiamondEnvRepo {
    public static final DiamondEnvRepo defaultEnv = new DiamondEnvRepo();

    private final Map<Path, Watch> watches = new ConcurrentHashMap<>();
    private ScheduledExecutorService poller;

    private static class Watch {
        final List<ManagerListener> listeners = new CopyOnWriteArrayList<>();
        String content;
    }

    private static Path path(String dataId, String group) {
        String dir = System.getProperty("diamond.store.dir", System.getenv("DIAMOND_STORE_DIR"));
        if (dir == null) {
            dir = System.getProperty("user.home") + "/diamond-store";
        }
        return Paths.get(dir, group, dataId);
    }

    private static String read(Path file) throws IOException {
        return Files.exists(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : null;
    }

    /** The stored content, or null when none is stored; the local store answers at once. */
    public String getConfig(String dataId, String group, long timeoutMilliseconds) throws IOException {
        return read(path(dataId, group));
    }

    public synchronized void addListeners(String dataId, String group, List<? extends ManagerListener> listeners) {
        Path file = path(dataId, group);
        Watch watch = watches.get(file);
        if (watch == null) {
            watch = new Watch();
            try {
                watch.content = read(file);
            } catch (IOException e) {
                watch.content = null;
            }
            watches.put(file, watch);
        }
        watch.listeners.addAll(listeners);
        if (poller == null) {
            poller = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "diamond-local-poller");
                t.setDaemon(true);
                return t;
            });
            poller.scheduleWithFixedDelay(this::poll, 1, 1, TimeUnit.SECONDS);
        }
    }

    public void removeListener(String dataId, String group, ManagerListener listener) {
        Watch watch = watches.get(path(dataId, group));
        if (watch != null) {
            watch.listeners.remove(listener);
        }
    }

    private void poll() {
        watches.forEach((file, watch) -> {
            try {
                String content = read(file);
                if (Objects.equals(content, watch.content)) {
                    return;
                }
                watch.content = content;
                for (ManagerListener listener : watch.listeners) {
                    Executor executor = listener.getExecutor();
                    if (executor != null) {
                        executor.execute(() -> listener.receiveConfigInfo(content));
                    } else {
                        listener.receiveConfigInfo(content);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
