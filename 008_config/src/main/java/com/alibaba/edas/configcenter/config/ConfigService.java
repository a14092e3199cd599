/*
 * Forwards listener registration, listener removal and config reads to DiamondEnvRepo.defaultEnv,
 * rewriting the group name first on each call. The rewrite rule comes from two keys that are read
 * once, when the class loads. For each key a system property wins over an environment variable of
 * the same name, so later changes to either source are not seen.
 */
package com.alibaba.edas.configcenter.config;

import com.taobao.diamond.client.impl.DiamondEnvRepo;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class ConfigService {


    private static final String KEY_GROUP_NAME = "OVERRIDE_CONFIG_GROUP_NAME";
    private static final String KEY_GROUP_PREFIX = "OVERRIDE_CONFIG_GROUP_PREFIX";

    private static String CONFIGED_GROUP_PREFIX = null;
    private static String CONFIGED_GROUP_NAME = null;

    static {
        CONFIGED_GROUP_NAME = readKeyFromSysPropertyOrEnv(KEY_GROUP_NAME);
        CONFIGED_GROUP_PREFIX = readKeyFromSysPropertyOrEnv(KEY_GROUP_PREFIX);
    }

    /**
     * Returns null when neither source defines the key or when reading throws. The error is
     * printed to stderr rather than thrown, so a failing read cannot abort class initialization.
     */
    private static String readKeyFromSysPropertyOrEnv(String key) {
        String value = null;
        try {
            value = System.getProperty(key, null);
            if (value == null) {
                value = System.getenv(key);
            }
        } catch (Throwable t) {
            String msg = String.format("Read property(%s) value failed due to: %s", key, t.getMessage());
            System.err.println(msg);
        }
        return value;
    }

    /**
     * 添加监听者
     *
     * @param dataId   应用名
     * @param group    组名
     * @param listener 监听者
     */
    public static void addListener(String dataId, String group, ConfigChangeListenerAdapter listener) {
        // The single listener is wrapped in a one-element list so that it goes through the same
        // list-based registration.
        DiamondEnvRepo.defaultEnv
            .addListeners(dataId, tryReplaceGroupName(group), Arrays.asList(listener));
    }

    /**
     * 添加监听者
     *
     * @param dataId    应用名
     * @param group     组名
     * @param listeners 多个监听者
     */
    public static void addListeners(String dataId, String group, List<ConfigChangeListenerAdapter> listeners) {
        DiamondEnvRepo.defaultEnv.addListeners(dataId,tryReplaceGroupName(group), listeners);
    }

    /**
     * 移除监听者
     *
     * @param dataId    应用名
     * @param group     组名
     * @param listener  监听者
     */
    public static void removeListener(String dataId, String group, ConfigChangeListenerAdapter listener) {
        // The group is rewritten by the same rule as when adding, so removal targets the group
        // that the listener was registered under.
        DiamondEnvRepo.defaultEnv.removeListener(dataId,tryReplaceGroupName(group), listener);

    }

    /**
     * 获取配置
     *
     * @param dataId        应用名
     * @param group         组名
     * @param timeoutMilliseconds   超时时间，单位毫秒
     * @return              配置
     * @throws IOException  ioe
     */
    public static String getConfig(String dataId, String group, long timeoutMilliseconds) throws IOException {
        return DiamondEnvRepo.defaultEnv.getConfig(dataId, tryReplaceGroupName(group), timeoutMilliseconds);
    }

    /**
     * A configured full name takes precedence over a prefix and ignores the passed group entirely.
     * For example, with prefix "dev-" and no name set, group "G" becomes "dev-G". With neither key
     * set, the group is returned unchanged.
     */
    public static String tryReplaceGroupName(String group) {
        if (CONFIGED_GROUP_NAME != null) {
            return CONFIGED_GROUP_NAME;
        } else if (CONFIGED_GROUP_PREFIX != null) {
            return CONFIGED_GROUP_PREFIX + group;
        }
        return group;
    }
}
