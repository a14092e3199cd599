package com.alibaba.edas.connect.properties;

public class PropertyKey {
    /**
     * Use comma to separate ips
     */
    public static final String PREFERRED_IPS = "preferredIps";

    /**
     * Property name whose boolean value switches preferred-provider selection on; absent means
     * off.
     */
    public static final String PREFERRED_ENABLED = "preferredEnable";
}
