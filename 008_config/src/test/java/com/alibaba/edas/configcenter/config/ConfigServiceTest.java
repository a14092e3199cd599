/*
 * Checks ConfigService against a file store in a temporary directory: reads, delivery of a change
 * on the listener's own executor, silence after removal, and how the group-override properties
 * rename a group.
 */
package com.alibaba.edas.configcenter.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taobao.diamond.manager.ManagerListener;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ConfigServiceTest {

    @Test
    public void readsListensOnItsExecutorAndStopsAfterRemove() throws Exception {
        Path dir = Files.createTempDirectory("diamond");
        // The store directory is read from the system property at each lookup, so setting it here
        // is enough.
        System.setProperty("diamond.store.dir", dir.toString());
        // Files are laid out as dir/group/dataId, so this is dataId "app" in group "G".
        Path stored = Files.createDirectories(dir.resolve("G")).resolve("app");
        Files.write(stored, "v1".getBytes(StandardCharsets.UTF_8));

        assertEquals("v1", ConfigService.getConfig("app", "G", 1000));
        // A dataId with no file gives null.
        assertNull(ConfigService.getConfig("other", "G", 1000));

        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        ConfigChangeListener listener = new ConfigChangeListener() {
            @Override
            public Executor getExecutor() {
                // Each task gets a new thread named own-executor. The name in the received string
                // proves the callback ran on this executor.
                return r -> new Thread(r, "own-executor").start();
            }

            @Override
            public void receiveConfigInfo(String configInfo) {
                received.add(Thread.currentThread().getName() + ":" + configInfo);
            }
        };
        ConfigService.addListener("app", "G", listener);
        Files.write(stored, "v2".getBytes(StandardCharsets.UTF_8));
        // Allows 5 seconds for the change to be noticed and delivered.
        assertEquals("own-executor:v2", received.poll(5, TimeUnit.SECONDS));

        ConfigService.removeListener("app", "G", listener);
        Files.write(stored, "v3".getBytes(StandardCharsets.UTF_8));
        // Waiting 2.5 seconds with nothing received shows the removed listener is no longer
        // called.
        assertNull(received.poll(2500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void overrideGroupNameWinsOverPrefixWhichIsPrepended() throws Exception {
        System.setProperty("OVERRIDE_CONFIG_GROUP_PREFIX", "dev_");
        // The prefix is prepended, so "app" becomes "dev_app".
        assertEquals("dev_app", groupReadFreshlyFor("app"));
        System.setProperty("OVERRIDE_CONFIG_GROUP_NAME", "fixed");
        // When both properties are set, the fixed name wins over the prefix.
        assertEquals("fixed", groupReadFreshlyFor("app"));
        // Clearing both properties keeps them away from anything that loads ConfigService later.
        System.clearProperty("OVERRIDE_CONFIG_GROUP_PREFIX");
        System.clearProperty("OVERRIDE_CONFIG_GROUP_NAME");
    }

    /** ConfigService reads the overrides once, so each case loads it anew. */
    private static Object groupReadFreshlyFor(String group) throws Exception {
        // These are the locations of the code for ConfigService and ManagerListener, which the
        // fresh loader needs.
        URL[] classes = {ConfigService.class.getProtectionDomain().getCodeSource().getLocation(),
            ManagerListener.class.getProtectionDomain().getCodeSource().getLocation()};
        // A null parent leaves only the bootstrap loader above this one. ConfigService is
        // therefore loaded anew and its static setup reads the current properties.
        try (URLClassLoader loader = new URLClassLoader(classes, null)) {
            // The static method is called reflectively with a null receiver, because this class
            // differs from the ConfigService the test was compiled against.
            return loader.loadClass(ConfigService.class.getName())
                .getMethod("tryReplaceGroupName", String.class).invoke(null, group);
        }
    }
}
