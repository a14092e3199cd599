package com.alibaba.edas.assist.plugin.utils;

/**
 * Settings of the plugin, each read once from a system property or else from the environment
 * variable of the same name in upper case with '_' for '.' (edas.app.name: EDAS_APP_NAME).
 */
public class Constants {

    public static String CAI_ADDRESS = setting("edas.cai.address");
    public static String APP_ID = setting("edas.app.id");
    public static String APP_NAME = setting("edas.app.name");
    public static String PROJECT_NAME = setting("project.name");
    public static String APP_GROUP = setting("edas.app.group");
    public static String CLUSTER_ENV_ID = setting("edas.cluster.env.id");
    public static boolean APP_NAME_UNIQUE = !"false".equals(setting("edas.app.name.unique"));

    public static final String DAUTH_TENANT_ID_KEY = "tenant.id";

    public static String setting(String key) {
        String value = System.getProperty(key);
        return value != null ? value : System.getenv(key.toUpperCase().replace('.', '_'));
    }
}
