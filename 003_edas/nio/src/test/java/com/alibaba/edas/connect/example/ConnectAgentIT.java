package com.alibaba.edas.connect.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taobao.hsf.cluster.RandomLoadBalancer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Runs in a JVM started with the connect agent and connect.properties (see the failsafe argLine).
 */
public class ConnectAgentIT {

    @Test
    public void mappedHostResolvesToItsMappedAddressAndOthersAsUsual() throws Exception {
        InetAddress[] mapped = InetAddress.getAllByName("db.example.local");
        assertEquals(1, mapped.length);
        assertEquals("127.0.0.1", mapped[0].getHostAddress());
        // An unmapped name must still resolve the normal way.
        assertTrue(InetAddress.getAllByName("localhost")[0].isLoopbackAddress());
    }

    @Test
    public void socketChannelToAMappedAddressReachesTheMappedTarget() throws Exception {
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             SocketChannel channel = SocketChannel.open()) {
            assertTrue(channel.connect(new InetSocketAddress(
                InetAddress.getByAddress(new byte[]{10, (byte) 255, 0, 1}), listener.getLocalPort())));
            try (Socket accepted = listener.accept()) {
                // Matching addresses prove that the accepted socket is this channel's connection.
                assertEquals(channel.getLocalAddress(), accepted.getRemoteSocketAddress());
            }
        }
    }

    @Test
    public void balancerPicksOnlyThePreferredProviderAndItsOwnPickWithoutOne() {
        List<ConnectExample.Provider> providers = Arrays.asList(new ConnectExample.Provider("10.0.0.1"),
            new ConnectExample.Provider("10.0.0.2"), new ConnectExample.Provider("10.0.0.3"));
        RandomLoadBalancer balancer = new RandomLoadBalancer();
        for (int i = 0; i < 30; i++) {
            assertEquals("10.0.0.2", balancer.select(providers).getHost());
        }
        // With only one provider left, that one is returned.
        assertEquals("10.0.0.3", balancer.select(providers.subList(2, 3)).getHost());
    }
}
