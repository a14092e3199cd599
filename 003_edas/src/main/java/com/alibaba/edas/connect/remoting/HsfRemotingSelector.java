/*
 * Reads the preferred-IP settings once at class load. When enabled, select narrows a list of
 * provider objects to those whose getHost() value is in the preferred set and picks one at random.
 * Otherwise the original target passes through.
 */
package com.alibaba.edas.connect.remoting;

import com.alibaba.edas.connect.properties.PropertiesLoader;
import com.alibaba.edas.connect.properties.PropertyKey;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Add for choosing providers of hsf
 */
public class HsfRemotingSelector {

    private static final Set<String> PREFERRED_IPS = new HashSet<String>();

    private static volatile boolean preferredEnabled = false;

    private static Random random = new Random();

    static {
        // Both settings are read only in this static block, so later property changes do not
        // affect this class.
        preferredEnabled = PropertiesLoader.getBoolean(PropertyKey.PREFERRED_ENABLED, false);
        String ips = PropertiesLoader.get(PropertyKey.PREFERRED_IPS);

        if (ips != null && !ips.isEmpty()) {
            // a full-width comma may be used as separator
            ips = ips.replace("\uff0c", ",").replaceAll("\\s+","");

            PREFERRED_IPS.addAll(Arrays.asList(ips.trim().split(",")));
        }
    }

    public static Object select(Object originTarget, Object rawList) {
        if (!preferredEnabled || PREFERRED_IPS.isEmpty()) {
            return originTarget;
        }

        if (rawList == null) {
            return originTarget;
        }

        if (!(rawList instanceof List)) {
            return originTarget;
        }

        List list = (List)rawList;

        // An empty list yields null rather than the original target.
        if (list.isEmpty()) {
            return null;
        }

        List<Object> newList = new ArrayList<Object>();

        for (Object target : list) {
            String host = getHost(target);

            // Entries whose host cannot be read are skipped and never counted as preferred.
            if (host == null) {
                continue;
            }

            if (PREFERRED_IPS.contains(host)) {
                newList.add(target);
            }
        }

        // If no provider is on a preferred IP, the original choice stands.
        if (newList.isEmpty()) {
            return originTarget;
        }

        return newList.get(random.nextInt(newList.size()));
    }

    private static String getHost(Object instance) {
        if (instance == null) {
            return null;
        }

        Class<?> clazz = instance.getClass();

        try {
            // getMethod finds only a public no-argument getHost. Any failure, including a
            // non-String result, is printed and reported as null.
            Method getHostMethod = clazz.getMethod("getHost");

            return (String)getHostMethod.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
