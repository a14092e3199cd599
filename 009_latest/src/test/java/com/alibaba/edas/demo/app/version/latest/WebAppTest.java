/*
 * Boots the webapp folder in an embedded Jetty on a free port and checks the two servlet answers:
 * the version string, and the host:port the request reached.
 */
package com.alibaba.edas.demo.app.version.latest;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

public class WebAppTest {

    @Test
    public void webXmlServesVersionAndServerAddress() throws Exception {
        // Port 0 lets the OS choose a port, which is read back from the connector.
        Server server = new Server(0);
        // The path is relative, so the test must run with the module root as the working
        // directory.
        server.setHandler(new WebAppContext("src/main/webapp", "/"));
        server.start();
        try {
            int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            assertEquals("2.0.0.New", get("http://127.0.0.1:" + port + "/GetAppVersion"));
            // The expected answer is the address and port the request was sent to.
            assertEquals("127.0.0.1:" + port, get("http://127.0.0.1:" + port + "/GetServerIp"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Trimming drops the trailing newline the servlets may write.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }
}
