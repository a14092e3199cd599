/*
 * Runs the consumer application with the provider URL given, exports a provider on that port by
 * hand, then starts the thread and captures System.out until the first tagged reply appears.
 */
package com.alibaba.demo;

import static org.junit.Assert.assertTrue;

import com.alibaba.edas.boot.DubboConsumer;
import com.alibaba.edas.boot.EchoService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.dubbo.config.ServiceConfig;
import org.junit.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

public class FlushServiceTagThreadTest {

    @Test
    public void threadCallsTheProviderThroughTheConsumersReference() throws Exception {
        // run() reads the tag once when it starts, so the property must be set before start().
        System.setProperty("service.tag", "blue");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // With autoflush on, each println reaches the buffer at once, where the wait loop can see
        // it.
        System.setOut(new PrintStream(out, true));
        try (ConfigurableApplicationContext context =
                 SpringApplication.run(DubboConsumer.class, "--echo.provider.url=dubbo://127.0.0.1:20991")) {
            ServiceConfig<EchoService> provider = new ServiceConfig<>();
            provider.setInterface(EchoService.class);
            // The lambda is the service implementation; each name is answered with "Hello " plus
            // the name.
            provider.setRef(name -> "Hello " + name);
            // This must match the port in echo.provider.url passed to the consumer above.
            provider.setProtocol(new org.apache.dubbo.config.ProtocolConfig("dubbo", 20991));
            provider.export();
            FlushServiceTagThread thread = new FlushServiceTagThread();
            // The thread sleeps 3 seconds before its first call, so call-1 is the earliest line
            // expected.
            thread.start();
            // Waits at most 100 × 100 ms, which is 10 seconds, for the first reply.
            for (int i = 0; i < 100 && !out.toString().contains("sent call-1 with tag blue, reply: Hello call-1"); i++) {
                Thread.sleep(100);
            }
            // The interrupt ends run() through InterruptedException in its sleep. If it arrives
            // during a call, the flag stays set and the next sleep throws at once.
            thread.interrupt();
        } finally {
            // System.out is restored even when the context or the wait fails.
            System.setOut(console);
        }
        assertTrue(out.toString(), out.toString().contains("sent call-1 with tag blue, reply: Hello call-1"));
    }
}
