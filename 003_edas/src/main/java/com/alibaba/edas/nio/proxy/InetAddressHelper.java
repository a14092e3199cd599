package com.alibaba.edas.nio.proxy;

import com.alibaba.edas.connect.properties.PropertiesLoader;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;

/**
 * Answers for the hosts mapped in the agent's properties (host=IP address); called from the woven
 * JDK classes.
 */
public class InetAddressHelper {

    public static boolean needResolved(String host) {
        return host != null && PropertiesLoader.get(host) != null;
    }

    /** The mapped address under the host's own name, or null when it can't be made. */
    public static InetAddress getByName(String host) {
        try {
            return InetAddress.getByAddress(host, InetAddress.getByName(PropertiesLoader.get(host).trim()).getAddress());
        } catch (UnknownHostException e) {
            return null;
        }
    }

    /** The address with a mapped host (or IP) replaced by its target; other addresses as given. */
    public static SocketAddress transform(SocketAddress address) {
        if (address instanceof InetSocketAddress) {
            InetSocketAddress inetAddress = (InetSocketAddress) address;
            if (needResolved(inetAddress.getHostString())) {
                InetAddress target = getByName(inetAddress.getHostString());
                if (target != null) {
                    return new InetSocketAddress(target, inetAddress.getPort());
                }
            }
        }
        return address;
    }
}
