/*
 * Exercises the assist plugin's startup pieces against the real machine: the address check, port
 * picking, JVM defaults and the heartbeat post. The tests set static Constants fields and system
 * properties such as user.home and never restore them, so each test sets everything it relies on
 * itself.
 */
package com.alibaba.edas.assist.plugin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.edas.assist.plugin.utils.Constants;
import com.sun.net.httpserver.HttpServer;
import com.taobao.pandora.common.exception.PandoraException;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class AssistPluginTest {

    @Test
    public void envCheckPassesForResolvableAddressAndThrowsOtherwise() throws Exception {
        Constants.CAI_ADDRESS = "localhost";
        // localhost resolves, so this call is expected to return normally.
        new EdasEnvCheckCoreImpl().checkCaiAddress();
        // The .invalid top-level domain is reserved and never resolves, so the check must fail.
        Constants.CAI_ADDRESS = "no-such-host.invalid";
        try {
            new EdasEnvCheckCoreImpl().checkCaiAddress();
            // This is reached only when no exception was thrown. AssertionError is not a
            // PandoraException, so it escapes the catch and fails the test.
            throw new AssertionError("no PandoraException");
        } catch (PandoraException expected) {
        }
    }

    @Test
    public void portsArePickedFreeFromTheirBasesAndRecorded() throws Exception {
        // A fresh home directory makes the pid file read back below come only from this run.
        Path home = Files.createTempDirectory("home");
        System.setProperty("user.home", home.toString());
        // A blank value is expected to count as not given, because the assertions require a picked
        // number in its place.
        System.setProperty("hsf.server.port", " ");
        System.setProperty("csp.port", "9999");
        EdasMultContainerCore core = new EdasMultContainerCoreImpl();
        // Holding 12200 open while ports are picked forces the picker past it. The socket closes
        // once dealMultContainer returns.
        try (ServerSocket taken = new ServerSocket(12200)) {
            core.dealMultContainer();
        }
        int hsfPort = Integer.parseInt(System.getProperty("hsf.server.port"));
        assertTrue(hsfPort > 12200);
        // The qos port is expected to be picked after the HSF port, so it lies above it.
        assertTrue(Integer.parseInt(System.getProperty("pandora.qos.port")) > hsfPort);
        assertEquals("9999", System.getProperty("csp.port"));
        core.recordPortLog();
        String pid = new String(Files.readAllBytes(home.resolve("edas-assist/edas-assist.pid")));
        // Each entry in the pid file is expected to end with CRLF.
        assertTrue(pid.contains("HSF PORT:" + hsfPort + "\r\n") && pid.contains("CSP PORT:9999\r\n"));
    }

    @Test
    public void jvmDefaultsAreSetAndGivenValuesKept() {
        // A value given beforehand is expected to survive init unchanged.
        System.setProperty("standalone.pandora", "true");
        JvmParamInitCore.init("1.0.0");
        assertEquals("true", System.getProperty("skipProjectInfoInitializer"));
        assertEquals("true", System.getProperty("EAGLEEYE.HEALTH.CHECK.ENABLE"));
        assertEquals("true", System.getProperty("standalone.pandora"));
        // A plain version leaves this property unset. The check must come before the dev init
        // below, because that init sets the property and it stays set.
        assertNull(System.getProperty("disableInitializeInAdvance"));
        JvmParamInitCore.init("1.0.0-dev");
        assertEquals("true", System.getProperty("disableInitializeInAdvance"));
    }

    @Test
    public void heartbeatPostsSignedMachineInfo() throws Exception {
        BlockingQueue<String[]> received = new LinkedBlockingQueue<>();
        // Port 0 lets the OS choose a free port, which is read back for the console address.
        HttpServer console = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        console.createContext("/rest/v1/heartbeat/apiAlive", exchange -> {
            received.add(new String[]{exchange.getRequestHeaders().getFirst("X-EDAS-Signature"),
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            // A length of -1 sends the 200 status with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        console.start();
        System.setProperty("edas.console.address", "http://127.0.0.1:" + console.getAddress().getPort());
        System.setProperty("edas.access.key", "ak");
        System.setProperty("edas.secret.key", "sk");
        Constants.APP_ID = "app-1";
        Constants.APP_NAME = "demo";
        EdasHeartbeatCheck heartbeatCheck = new EdasHeartbeatCheck();
        heartbeatCheck.setSarVersion("3.5.0");
        // The heartbeat is posted asynchronously, so the request is awaited through the queue.
        heartbeatCheck.start();

        // poll gives null after 5 seconds without a request, and the indexing below then fails the
        // test.
        String[] heartbeat = received.poll(5, TimeUnit.SECONDS);
        console.stop(0);
        assertTrue(heartbeat[1].contains("\"instanceName\":\"" + InetAddress.getLocalHost().getHostName() + "\""));
        assertTrue(heartbeat[1].contains("\"appName\":\"demo\""));
        // Starting the heartbeat is expected to copy APP_NAME into project.name.
        assertEquals("demo", System.getProperty("project.name"));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("sk".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // The signature header must equal the HmacSHA1 of the exact body bytes under "sk", which
        // is the same computation SpasUtils.sign does.
        assertEquals(Base64.getEncoder().encodeToString(mac.doFinal(heartbeat[1].getBytes(StandardCharsets.UTF_8))),
            heartbeat[0]);
    }
}
