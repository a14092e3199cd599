package com.alibaba.edas.connect.properties;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The agent's properties, loaded once from the file given as the agent argument; empty until then.
 */
public class PropertiesLoader {

    private static final Properties PROPERTIES = new Properties();

    public static void load(String path) {
        try (InputStream in = new FileInputStream(path)) {
            PROPERTIES.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String get(String key) {
        return PROPERTIES.getProperty(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
