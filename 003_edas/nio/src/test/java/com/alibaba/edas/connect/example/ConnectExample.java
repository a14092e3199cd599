/*
 * Demo main for the connect agent that prints what each woven path does: name resolution, a
 * SocketChannel connect, and ten balancer picks. Failures are printed rather than thrown, so the
 * later steps still run.
 */
package com.alibaba.edas.connect.example;

import com.taobao.hsf.cluster.RandomLoadBalancer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.List;

/**
 * Run with the connect agent: resolves a mapped and an unmapped host, connects a SocketChannel to
 * the mapped 10.255.0.1 with a listener on this machine, and lets the balancer pick ten times.
 */
public class ConnectExample {

    /**
     * Minimal provider carrying only a host, which is all the balancer output prints.
     */
    public static class Provider {
        private final String host;

        public Provider(String host) {
            this.host = host;
        }

        public String getHost() {
            return host;
        }
    }

    public static void main(String[] args) throws Exception {
        for (String host : new String[]{"db.example.local", "localhost"}) {
            try {
                // Only the first resolved address is printed.
                System.out.println(host + " resolves to " + InetAddress.getAllByName(host)[0]);
            } catch (java.net.UnknownHostException e) {
                // Reached when the name doesn't resolve; the loop goes on with the next host.
                System.out.println(host + " does not resolve");
            }
        }
        // A backlog of 1 on a free loopback port is enough, since the demo makes a single pending
        // connection.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             SocketChannel channel = SocketChannel.open()) {
            channel.connect(new InetSocketAddress(
                InetAddress.getByAddress(new byte[]{10, (byte) 255, 0, 1}), listener.getLocalPort()));
            try (Socket accepted = listener.accept()) {
                System.out.println("10.255.0.1 reached the listener on " + accepted.getLocalSocketAddress());
            }
        } catch (java.io.IOException e) {
            // Catches failures of the listener, the connect and the accept alike.
            System.out.println("10.255.0.1 not reached: " + e);
        }
        List<Provider> providers = Arrays.asList(new Provider("10.0.0.1"), new Provider("10.0.0.2"), new Provider("10.0.0.3"));
        RandomLoadBalancer balancer = new RandomLoadBalancer();
        StringBuilder picks = new StringBuilder("balancer picks:");
        // The picks are gathered into one line: ten hosts separated by spaces.
        for (int i = 0; i < 10; i++) {
            picks.append(' ').append(balancer.select(providers).getHost());
        }
        System.out.println(picks);
    }
}
