package com.alibaba.edas.assist.plugin.utils;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;

public class NetUtils {

    /** The first port from base upwards that can be bound. */
    public static int getAvailablePort(int base) {
        for (int port = base; ; port++) {
            try (ServerSocket socket = new ServerSocket(port)) {
                return port;
            } catch (IOException e) {
                // taken, try the next one
            }
        }
    }

    /** This machine's IPv4 address (the first one not on loopback) and its host name. */
    public static String[] getRealNetwork() {
        try {
            String hostName = InetAddress.getLocalHost().getHostName();
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return new String[]{address.getHostAddress(), hostName};
                    }
                }
            }
            return new String[]{InetAddress.getLocalHost().getHostAddress(), hostName};
        } catch (SocketException | UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }
}
